/*
 * Registration request body holding device details, IMEI, mobile number, username, password and
 * PIN. Callers fill it with setters, and Gson writes each field under its snake_case key. Expose
 * on every field keeps them in the JSON under a Gson that drops fields without Expose. The class
 * has no getters.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterReq {
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("device_platform")
    @Expose
    private String devicePlatform;
    /**
     * Written under the key imei, the same key that MechanicRegister and SendImei use.
     */
    @SerializedName("imei")
    @Expose
    private String imei;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("os_version")
    @Expose
    private String osVersion;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("pin")
    @Expose
    private String pin;
    @SerializedName("username")
    @Expose
    private String username;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * Each setter assigns the value as given. A field left null is omitted from the JSON under
     * Gson's defaults.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
