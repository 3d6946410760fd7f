/*
 * Sends one IMEI value under the JSON key "imeiNo", filled through setImeiNo.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImeiFingerRequest {

    @Expose
    @SerializedName("imeiNo")
    private String imeino;

    public void setImeiNo(String imeino) {
        this.imeino = imeino;
    }
}
