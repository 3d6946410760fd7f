/*
 * Parsed reply listing mechanics: Gson fills Status, Message and a data array whose elements
 * become the nested Data records, each read through getters. Data uses snake_case keys, while the
 * outer Status and Message are capitalized.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetrieveMechanic {
        @Expose
        @SerializedName("data")
        private List<Data> data;
        @Expose
        @SerializedName("Message")
        private String message;
        @Expose
        @SerializedName("Status")
        private String status;

        /**
         * Returns a raw List, so callers receive Object elements and must cast each one to Data.
         * The list is null when the reply has no data key.
         */
        public List getData() {
                return data;
        }

        public String getMessage() {
                return message;
        }

        public String getStatus() {
                return status;
        }

        /**
         * Declared static so Gson can build it without an enclosing RetrieveMechanic instance.
         * Each element of the data array maps to one Data.
         */
        public static class Data {
                @Expose
                @SerializedName("country_code")
                private String countryCode;
                @Expose
                @SerializedName("dealer_code")
                private String dealerCode;
                @Expose
                @SerializedName("dealer_name")
                private String dealerName;
                @Expose
                @SerializedName("email_id")
                private String emailId;
                @Expose
                @SerializedName("role")
                private String role;
                /**
                 * imei is filled from the reply but has no getter.
                 */
                @Expose
                @SerializedName("imei")
                private String imei;

                public String getCountryCode() {
                        return countryCode;
                }

                public String getDealerCode() {
                        return dealerCode;
                }

                public String getDealerName() {
                        return dealerName;
                }

                public String getEmailId() {
                        return emailId;
                }

                public String getMechanicMobileNumber() {
                        return mechanicMobileNumber;
                }

                /**
                 * Declared after the getters. The position of a field in the source has no effect
                 * on how Gson matches keys.
                 */
                @Expose
                @SerializedName("mechanic_mobile_number")
                private String mechanicMobileNumber;
                @Expose
                @SerializedName("mechanic_name")
                private String mechanicName;


                public String getMechanicName() {
                        return mechanicName;
                }

                public String getRole() {
                        return role;
                }
        }
}
