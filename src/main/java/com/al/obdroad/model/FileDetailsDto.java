/*
 * Holds one file entry from JSON: its name, URL and last-updated time, all as strings.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

public class FileDetailsDto {

    @SerializedName("lastUpdatedTime")
    private String lastUpdatedTime;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
}
