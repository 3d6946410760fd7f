/*
 * Gson model wrapping one string read from the JSON key "data".
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CydeliaKeyResponse {
    @Expose
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

}
