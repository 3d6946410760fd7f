/*
 * Gson model for an authentication key and value, each with a display label, read from the short
 * JSON keys "ka", "kla", "va" and "vla".
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthKeysResponse {

    @Expose
    @SerializedName("ka")
    private String authKey;

    @Expose
    @SerializedName("kla")
    private String authKeyLabel;

    @Expose
    @SerializedName("va")
    private String authValue;

    @Expose
    @SerializedName("vla")
    private String authValueLabel;

    public String getAuthKey() {
        return authKey;
    }

    public String getAuthKeyLabel() {
        return authKeyLabel;
    }

    public String getAuthValue() {
        return authValue;
    }

    public String getAuthValueLabel() {
        return authValueLabel;
    }
}
