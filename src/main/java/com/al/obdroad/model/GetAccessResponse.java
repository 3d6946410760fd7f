/*
 * Holds a Gson-parsed reply with a status, a key and a message; callers can read the key and
 * status, but the message has no getter.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAccessResponse {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("message")
    private String message;

    public String getKey() {
        return key;
    }

    public String getStatus() {
        return status;
    }
}
