/*
 * Request body for a PIN login: the caller sets the access token, device details, PIN and a
 * request key, and Gson writes them under snake_case keys. Each field carries Expose as well as
 * SerializedName, so the fields stay in the JSON even when Gson is built to drop fields that lack
 * Expose.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinAuthRequest {
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("device_platform")
    @Expose
    private String devicePlatform;
    @SerializedName("os_version")
    @Expose
    private String osVersion;
    @SerializedName("pin")
    @Expose
    private String pin;
    /**
     * Written as request_key. Like every field here it starts null, and Gson leaves null fields
     * out of the JSON by default.
     */
    @SerializedName("request_key")
    @Expose
    private String requestKey;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }
}
