/*
 * Sends one IMEI value under the JSON key "imei", filled through setImei.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImeiRequest {

    @Expose
    @SerializedName("imei")
    private String imei;

    public void setImei(String imei) {
        this.imei = imei;
    }
}
