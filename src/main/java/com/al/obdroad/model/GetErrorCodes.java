/*
 * Pairs a list of Bs6ErrorFlow items, fixed at construction, with a flag that stays false until
 * setUniqueErrorCodes is called.
 */
package com.al.obdroad.model;

import java.util.List;

public class GetErrorCodes {

    private final List<Bs6ErrorFlow> errorCodeList;
    private boolean isUniqueErrorCodes;

    /**
     * The raw list is kept by reference, not copied.
     */
    public GetErrorCodes(List errorCodeList) {
        this.errorCodeList = errorCodeList;
    }

    public List getErrorCodeList() {
        return errorCodeList;
    }

    public boolean isUniqueErrorCodes() {
        return isUniqueErrorCodes;
    }

    public void setUniqueErrorCodes(boolean uniqueErrorCodes) {
        isUniqueErrorCodes = uniqueErrorCodes;
    }
}
