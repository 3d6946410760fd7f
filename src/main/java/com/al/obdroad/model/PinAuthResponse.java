/*
 * Parsed reply to a PIN login: Gson fills the fields from the JSON, and callers read them only
 * through getters. The keys mix cases, with Message and Status capitalized, and Gson matches keys
 * exactly, so a lower-case message or status in a reply would leave those fields null.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinAuthResponse {
        /**
         * Filled from DeviceUsageUpdate_Mes, but no getter reads it back.
         */
        @Expose
        @SerializedName("DeviceUsageUpdate_Mes")
        private String deviceusageupdateMes;
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("jsessionid")
        private String jsessionid;
        @Expose
        @SerializedName("Message")
        private String message;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("Status")
        private String status;
        @Expose
        @SerializedName("url")
        private String url;

        public String getId() {
                return id;
        }

        /**
         * Returns the value parsed from the jsessionid key, or null if the reply lacked that key.
         */
        public String getJsessionId() {
                return jsessionid;
        }

        public String getMessage() {
                return message;
        }

        public String getName() {
                return name;
        }

        public String getStatus() {
                return status;
        }

        public String getUrl() {
                return url;
        }
}
