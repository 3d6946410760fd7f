/*
 * Collects device, app and user identity values that Gson serializes for a registration request,
 * mapping the lowercase Java fields to camelCase JSON keys such as "osVersion". Callers fill the
 * object through setters before sending it. username, email and userid have no setter here, so
 * they stay null. Under Gson's default of skipping nulls, they are left out of the JSON.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FcmRegistration {

    @Expose
    @SerializedName("userName")
    private String username;
    @Expose
    @SerializedName("osVersion")
    private String osversion;
    @Expose
    @SerializedName("deviceName")
    private String devicename;
    @Expose
    @SerializedName("devicePlatform")
    private String deviceplatform;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("appId")
    private String appid;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("imei")
    private String imei;
    @Expose
    @SerializedName("appName")
    private String appname;
    @Expose
    @SerializedName("packageName")
    private String packagename;
    @Expose
    @SerializedName("userId")
    private String userid;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public void setDeviceplatform(String deviceplatform) {
        this.deviceplatform = deviceplatform;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }
}
