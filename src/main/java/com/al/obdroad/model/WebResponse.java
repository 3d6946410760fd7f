/*
 * Parsed reply carrying a status, a message, an app url, a type and an allow_register_access flag,
 * read through getters.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

public class WebResponse {

        @SerializedName("Message")
        private String message;

        @SerializedName("Status")
        private String status;

        @SerializedName("url")
        private String appUrl;

        /**
         * This is a primitive boolean, so if the key is absent it stays false and
         * isAllowRegisterAccess returns false.
         */
        @SerializedName("allow_register_access")
        private boolean allowRegisterAccess;

        /**
         * type is filled from the reply but has no getter.
         */
        @SerializedName("type")
        private String type;



        public String getAppUrl() {
                return appUrl;
        }

        public String getMessage() {
                return message;
        }

        public String getStatus() {
                return status;
        }

        public boolean isAllowRegisterAccess() {
                return allowRegisterAccess;
        }
}
