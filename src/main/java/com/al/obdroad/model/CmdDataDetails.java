/*
 * Gson model of a live-data command response, made of a status, a numeric response code and a list
 * of LiveData entries. Each entry holds a command string, a description, a formula string and a
 * unit.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CmdDataDetails {


    @SerializedName("status")
    private String status;

    /**
     * The field shares its name with the nested class; in expression context the bare name
     * LiveData resolves to this field.
     */
    @SerializedName("LiveData")
    private List<LiveData> LiveData;


    /**
     * Reads 0 when the JSON has no "response_code" key.
     */
    @SerializedName("response_code")
    private int response_code;

    public int getResponseCode() {
        return response_code;
    }
    public String getStatus() {
        return status;
    }

    /**
     * Returns a raw List, so elements must be cast to LiveData. The result is null when the key is
     * absent.
     */
    public List getLiveData() {
        return LiveData;
    }

    public static class LiveData {

        @SerializedName("command")
        private String command;

        @SerializedName("desc")
        private String desc;

        @SerializedName("formula")
        private String formula;

        @SerializedName("unit")
        private String unit;

        public String getCommand() {
            return command;
        }

        public String getDesc() {
            return desc;
        }

        public String getFormula() {
            return formula;
        }

        public String getUnit() {
            return unit;
        }

    }

}
