/*
 * Mutable holder for one diagnostic trouble code: an ID string, a description and a fail-type
 * byte, filled by the three-argument constructor or the setters; only the getters are final.
 */
package com.cydelia.vehicleinterface.Common.Frameworks.ParametersFramework;

public class DtcParameter {
    public final String getDtcDescription() {
        return privateDtcDescription;
    }

    public void setDtcDescription(String value) {
        privateDtcDescription = value;
    }


    private String privateDtcDescription;

    public final String getDtcId() {
        return privateDtcId;
    }

    public void setDtcId(String value) {
        privateDtcId = value;
    }


    private String privateDtcId;

    public final byte getFailTypeByte() {
        return privateFailTypeByte;
    }

    public void setFailTypeByte(byte value) {
        privateFailTypeByte = value;
    }


    private byte privateFailTypeByte;
    /**
     * Leaves both strings null and the fail-type byte 0.
     */
    public DtcParameter() {

    }

    /**
     * Takes description first and ID last; both are Strings, so swapped arguments still compile.
     */
    public DtcParameter(String dtcDescription, byte failTypeByte, String dtcId)
    {
        privateDtcId = dtcId;
        privateFailTypeByte = failTypeByte;

        privateDtcDescription = dtcDescription;


    }


}
