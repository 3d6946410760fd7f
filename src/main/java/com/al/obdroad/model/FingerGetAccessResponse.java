/*
 * Holds a Gson-parsed access reply with a status, a message, a registered flag and two keys.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FingerGetAccessResponse {

    @Expose
    @SerializedName("access_key")
    private String accessKey;
    @Expose
    @SerializedName("isRegistered")
    private boolean isregistered;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("request_key")
    private String requestKey;
    @Expose
    @SerializedName("Status")
    private String status;

    /**
     * Returns the value parsed from "access_key".
     */
    public String getAccountId() {
        return accessKey;
    }

    /**
     * Stays false when "isRegistered" is absent, because Gson leaves the primitive at its default.
     */
    public boolean isRegistered() {
        return isregistered;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the value parsed from "request_key".
     */
    public String getAccountName() {
        return requestKey;
    }

    public String getStatus() {
        return status;
    }
}
