/*
 * Parsed reply to an OTP check, giving the status, message, role, user id, user name and session
 * id through getters. Message, Role, Status, UserID and UserName are capitalized while jsessionid
 * is lower case, and Gson matches each key exactly.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpResponse {

        @SerializedName("Message")
        private String message;

        @SerializedName("Role")
        private String role;

        @SerializedName("Status")
        private String status;

        @SerializedName("UserID")
        private String userid;

        @SerializedName("UserName")
        private String username;

        @SerializedName("jsessionid")
        private String jSessionId;

        /**
         * Log is filled from the reply, but no getter returns it.
         */
        @SerializedName("Log")
        private String log;

        public String getMessage() {
                return message;
        }

        public String getRole() {
                return role;
        }

        public String getStatus() {
                return status;
        }

        public String getUserId() {
                return userid;
        }

        public String getUsername() {
                return username;
        }

        public String getJSessionId() {
                return jSessionId;
        }
}
