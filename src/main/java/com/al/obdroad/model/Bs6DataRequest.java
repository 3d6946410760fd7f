/*
 * Request body for Gson with a vehicle type and model type. A field left unset stays null, and
 * Gson's default setup leaves it out of the JSON.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

public class Bs6DataRequest {

    @SerializedName("vehicleType")
    private String vehicleType;

    @SerializedName("modelType")
    private String modelType;


    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
