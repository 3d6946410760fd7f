/*
 * Holds a Gson-parsed reply with a URL, a key string from "keys" and an iv string from
 * "key_vector", each read through its getter.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeyAuthKeysResponse {

    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("key_vector")
    private String iv;
    @Expose
    @SerializedName("keys")
    private String key;

    public String getIv() {
        return iv;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
