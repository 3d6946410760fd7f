/*
 * Parsed reply to registration: Gson fills the fields, and the getters expose the device id,
 * message, status and url. The id, mail and name fields are also filled but have no getters.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {

        @Expose
        @SerializedName("deviceid")
        private String deviceid;
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("mail")
        private String mail;
        @Expose
        @SerializedName("Message")
        private String message;
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * Status is capitalized, like Message, and Gson matches key case exactly.
         */
        @Expose
        @SerializedName("Status")
        private String status;
        @Expose
        @SerializedName("url")
        private String url;

        public String getDeviceId() {
                return deviceid;
        }

        public String getMessage() {
                return message;
        }

        public String getStatus() {
                return status;
        }

        public String getUrl() {
                return url;
        }
}
