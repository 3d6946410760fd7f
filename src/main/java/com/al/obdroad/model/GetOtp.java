/*
 * Builds a request body from country code, device name, IMEI and mobile number, each set through
 * its setter before Gson serializes the object.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

public class GetOtp {

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("deviceName")
    private String deviceName;

    @SerializedName("imei")
    private String imei;

    @SerializedName("mobile")
    private String mobile;

    /**
     * Any field left unset stays null and, under Gson's default, is left out of the JSON.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
