/*
 * Wraps the "data" array of FileDetailsDto entries parsed by Gson.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FileTypeDto {

    @SerializedName("data")
    private ArrayList<FileDetailsDto> data;
}
