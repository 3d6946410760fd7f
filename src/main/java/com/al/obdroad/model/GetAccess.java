/*
 * Carries a single "seed" string mapped for Gson and has no accessors.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAccess {

    @Expose
    @SerializedName("seed")
    private String seed;
}
