/*
 * Gson model of a country-code list response, made of a status and a list of CountryList entries.
 * Each entry's toString builds its label text, whose format depends on the build flavor.
 */
package com.al.obdroad.model;

import com.al.obdroad.BuildConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryCodeRes {

    @Expose
    @SerializedName("messgage")
    private String messgage;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("country_list")
    private List<CountryList> countryList;


    /**
     * Returns a raw List, so callers cast elements to CountryList; null when "country_list" is
     * absent.
     */
    public List getCountryList() {
        return countryList;
    }

    public String getStatus() {
        return status;
    }


    public static class CountryList {
        @Expose
        @SerializedName("country_code")
        private String countryCode;
        @Expose
        @SerializedName("country_name")
        private String countryName;

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        @Override
        public String toString() {
            // For one specific flavor the label is name and code, e.g. "India" with "91" gives
            // "India (91)". Any other flavor gives "+ 91". The constant is on the left, so a null
            // FLAVOR selects the second form.
            String coCode = "E-Diagnostics Pro+".equals(BuildConfig.FLAVOR) ?countryName +" ("+ countryCode+")" : "+ " +countryCode;

            return coCode;
        }
    }

}
