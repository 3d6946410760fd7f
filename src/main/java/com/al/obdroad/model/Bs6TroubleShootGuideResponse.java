/*
 * Gson model of a troubleshooting-guide response, made of a status string and a list of DataBean
 * entries. Each entry gives a vehicle type and id, an int tid and a set of boolean flags whose
 * JSON keys name engine variants, bs4/bs6 and treatment types. The object is only read after Gson
 * fills it, since no setters exist.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Bs6TroubleShootGuideResponse {

    /**
     * Filled by Gson but not exposed by any getter in this class.
     */
    @SerializedName("status")
    private String status;

    /**
     * Null when the JSON has no "data" key, so callers of getData must handle null as well as an
     * empty list.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static nested class, so Gson can create entries without an enclosing response instance.
     */
    public static class DataBean {

        @SerializedName("vehicleType")
        private String vehicleType;

        /**
         * A flag whose key is missing from the JSON stays false, so a missing key and an explicit
         * false read the same.
         */
        @SerializedName("engineDenso")
        private boolean engineDenso;

        @SerializedName("engineDinexPODCU")
        private boolean engineDinexPODCU;

        @SerializedName("engineDelphi")
        private boolean engineDelphi;

        @SerializedName("engineDelphiDinex")
        private boolean engineDelphiDinex;

        @SerializedName("engineBosch")
        private boolean engineBosch;

        @SerializedName("engineBoschZD30")
        private boolean engineBoschZD30;

        @SerializedName("bs6")
        private boolean bs6;

        @SerializedName("bs4")
        private boolean bs4;

        @SerializedName("engineAdvantekA46")
        private boolean engineAdvantekA46;

        @SerializedName("engineDensoH64V")
        private boolean engineDensoH64V;

        @SerializedName("treatmentSType")
        private boolean treatmentSType;

        /**
         * These getters come before the treatmentLType field, but declaration order affects
         * neither Java nor Gson mapping.
         */
        public boolean isTreatmentSType() {
            return treatmentSType;
        }

        public boolean isTreatmentLType() {
            return treatmentLType;
        }

        @SerializedName("treatmentLType")
        private boolean treatmentLType;
        @SerializedName("vehicleId")
        private String vehicleId;

        /**
         * Reads 0 when the key is absent, and no getter exposes it here.
         */
        @SerializedName("tid")
        private int tid;
        public boolean isEngineDenso() {
            return engineDenso;
        }

        public boolean isEngineDinexPODCU() {
            return engineDinexPODCU;
        }

        public boolean isEngineDelphi() {
            return engineDelphi;
        }

        public boolean isEngineBosch() {
            return engineBosch;
        }

        public boolean isBs6() {
            return bs6;
        }

        public boolean isBs4() {
            return bs4;
        }

        public boolean isEngineAdvantekA46() {
            return engineAdvantekA46;
        }

        public boolean isEngineBoschZD30() {
            return engineBoschZD30;
        }

        public boolean isEngineDelphiDinex() {
            return engineDelphiDinex;
        }

        public boolean isEngineDensoH64V() {
            return engineDensoH64V;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public String getVehicleType() {
            return vehicleType;
        }

    }

}
