/*
 * Holds a list of error code strings; the setter stores the raw list reference and the getter
 * returns that same reference.
 */
package com.al.obdroad.model;

import java.util.List;

public class GetAllErrorList {

    private List<String> errorCodeList;

    public List getErrorCodeList() {
        return errorCodeList;
    }

    public void setErrorCodeList(List errorCodeList) {
        this.errorCodeList = errorCodeList;
    }
}
