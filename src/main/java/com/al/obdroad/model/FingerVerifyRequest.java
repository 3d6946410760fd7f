/*
 * Builds a verify request body from device name, platform and OS version plus an access token, an
 * auth token and a request key. Each value is set through its own setter before Gson serializes
 * the object.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FingerVerifyRequest {

    @Expose
    @SerializedName("deviceName")
    private String devicename;
    @Expose
    @SerializedName("accessToken")
    private String accesstoken;
    @Expose
    @SerializedName("devicePlatform")
    private String deviceplatform;
    /**
     * The JSON key sent is exactly "osVerion" as written here, and setOsVersion is the method that
     * fills this field.
     */
    @Expose
    @SerializedName("osVerion")
    private String osverion;
    @Expose
    @SerializedName("requestKey")
    private String requestkey;
    @Expose
    @SerializedName("authToken")
    private String authtoken;

    /**
     * Any field left unset stays null and, under Gson's defaults, is omitted from the body.
     */
    public void setAccessToken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setAuthToken(String authtoken) {
        this.authtoken = authtoken;
    }

    public void setDeviceName(String devicename) {
        this.devicename = devicename;
    }

    public void setDevicePlatform(String deviceplatform) {
        this.deviceplatform = deviceplatform;
    }

    public void setOsVersion(String osverion) {
        this.osverion = osverion;
    }

    public void setRequestKey(String requestkey) {
        this.requestkey = requestkey;
    }
}
