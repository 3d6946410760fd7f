/*
 * Holds a Gson-parsed reply whose "data" array lists error-flow steps. Each step carries an error
 * code, a flow number, screen text in six languages, yes and no results and an image name. Callers
 * read the steps through getData and each Data getter. The Java field names differ from the JSON
 * keys, so the SerializedName values decide which key fills which field. Nothing is validated or
 * converted beyond Gson's own type handling.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

// Response class for errors list
public class ErrorFlowResponse {

    @SerializedName("data")
    private Data[] data;

    @SerializedName("status")
    private String status;

    /**
     * Returns the parsed array itself, or null when the reply had no "data" key.
     */
    public Data[] getData() {
        return data;
    }

    @Override
    public String toString() {
        // The array is concatenated directly, so this text shows the array's type and hash rather
        // than its elements.
        return "ClassPojo [data = " + data + ", status = " + status + "]";
    }

    public static class Data {

        /**
         * Gson leaves int fields such as this one and flow_no at 0 when the key is absent, so a
         * real 0 cannot be told apart from a missing value.
         */
        @SerializedName("noOfOptions")
        private int no_of_options;
        @SerializedName("screenContentTextTamil")
        private String screen_content_text_Tamil;
        /**
         * The JSON key "reactionCnt" fills this field, read through getReaction; likewise
         * "checkCnt" fills check, which is read through getChecking.
         */
        @SerializedName("reactionCnt")
        private String reaction;
        @SerializedName("screenContentTextMalayalam")
        private String screen_content_text_Malayalam;
        @SerializedName("fuelSystem")
        private String fuel_System;
        @SerializedName("flowNo")
        private int flow_no;
        @SerializedName("errorCode")
        private String error_code;
        @SerializedName("screenContentTextKannada")
        private String screen_content_text_Kannada;
        @SerializedName("checkCnt")
        private String check;
        @SerializedName("screenContentTextEnglish")
        private String screen_content_text_English;
        @SerializedName("screenContentTextHindi")
        private String screen_content_text_Hindi;
        @SerializedName("screenContentTextTelugu")
        private String screen_content_text_Telugu;
        @SerializedName("resultYes")
        private String resultYes;
        @SerializedName("resultNo")
        private String resultNo;
        @SerializedName("screenContentImageHB")
        private String screenContentImageHB;

        public String getChecking() {
            return check;
        }

        public String getErrorCode() {
            return error_code;
        }

        public int getFlowNo() {
            return flow_no;
        }

        public String getFuelSystem() {
            return fuel_System;
        }

        public int getNoOfOptions() {
            return no_of_options;
        }

        public String getReaction() {
            return reaction;
        }

        public String getResultNo() {
            return resultNo;
        }

        public String getResultYes() {
            return resultYes;
        }

        public String getScreenContentImageHB() {
            // Trims surrounding whitespace, e.g. " a.png " becomes "a.png"; a missing value is
            // returned as null instead of failing on trim.
            if (screenContentImageHB == null) return null;
            return screenContentImageHB.trim();
        }

        public String getScreenContentTextEnglish() {
            return screen_content_text_English;
        }

        public String getScreenContentTextHindi() {
            return screen_content_text_Hindi;
        }

        public String getScreenContentTextKannada() {
            return screen_content_text_Kannada;
        }

        public String getScreenContentTextMalayalam() {
            return screen_content_text_Malayalam;
        }

        /**
         * Returns the value from "screenContentTextTamil"; unlike the other languages, its name
         * does not follow the getScreenContentText pattern.
         */
        public String getTamilText() {
            return screen_content_text_Tamil;
        }

        public String getScreenContentTextTelugu() {
            return screen_content_text_Telugu;
        }

        @Override
        public String toString() {
            // Covers the first twelve fields only; resultYes, resultNo and screenContentImageHB
            // are not included.
            return "ClassPojo [no_of_options = " + no_of_options + ", screen_content_text_Tamil = " + screen_content_text_Tamil + ", reaction = " + reaction + ", screen_content_text_Malayalam = " + screen_content_text_Malayalam + ", fuel_System = " + fuel_System + ", flow_no = " + flow_no + ", error_code = " + error_code + ", screen_content_text_Kannada = " + screen_content_text_Kannada + ", check = " + check + ", screen_content_text_English = " + screen_content_text_English + ", screen_content_text_Hindi = " + screen_content_text_Hindi + ", screen_content_text_Telugu = " + screen_content_text_Telugu + "]";
        }
    }
}
