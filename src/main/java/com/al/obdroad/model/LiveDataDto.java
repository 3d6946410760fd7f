/*
 * Holds one live-data element as a name and a value, both strings; the int id has no accessor and
 * stays 0.
 */
package com.al.obdroad.model;

public class LiveDataDto {

    private String elementName;
    private String elementValue;
    private int    id;

    public String getElementName() {
        return elementName;
    }

    public String getElementValue() {
        return elementValue;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public void setElementValue(String elementValue) {
        this.elementValue = elementValue;
    }
}
