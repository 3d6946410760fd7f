/*
 * Request body pairing a mobile number with an OTP, which Gson writes under the keys mobile and
 * otp. Neither field has Expose, so a Gson that keeps only Expose fields would drop both.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

public class VerifyOtp {

        @SerializedName("mobile")
        private String mobile;
        @SerializedName("otp")
        private String otp;


        public void setMobile(String mobile) {
                this.mobile = mobile;
        }

        public void setOtp(String otp) {
                this.otp = otp;
        }
}
