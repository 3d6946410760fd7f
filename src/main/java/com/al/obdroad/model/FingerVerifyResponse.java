/*
 * Holds a Gson-parsed verify reply. Callers can read only the id, the "jsessionid" value and the
 * status; name, message, location, mail and "Capturing_logs" are parsed but have no getter.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FingerVerifyResponse {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * The JSON key "loc" fills locationId.
     */
    @Expose
    @SerializedName("loc")
    private String locationId;

    @Expose
    @SerializedName("mail")
    private String mail;

    @Expose
    @SerializedName("jsessionid")
    private String jsessionid;

    @Expose
    @SerializedName("Capturing_logs")
    private String capturingLogs;

    @Expose
    @SerializedName("Status")
    private String status;

    public String getId() {
        return id;
    }

    public String getJsessionId() {
        return jsessionid;
    }

    public String getStatus() {
        return status;
    }
}
