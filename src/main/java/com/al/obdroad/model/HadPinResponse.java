/*
 * Holds a Gson-parsed reply with a status, a message, an update URL, a registered flag and access
 * and request keys, each read through its getter.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HadPinResponse {

    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("isRegistered")
    private boolean isregistered;
    @Expose
    @SerializedName("access_key")
    private String accessKey;
    @Expose
    @SerializedName("request_key")
    private String requestKey;

    public String getAccessKey() {
        return accessKey;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the value parsed from the "url" key.
     */
    public String getUpdateUrl() {
        return url;
    }

    /**
     * False when "isRegistered" is absent from the reply, since Gson leaves the primitive at its
     * default.
     */
    public boolean isRegistered() {
        return isregistered;
    }
}
