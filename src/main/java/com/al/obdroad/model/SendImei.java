/*
 * Gson body with a single field, written under the key imei.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendImei {
    @SerializedName("imei")
    @Expose
    private String imei;
}
