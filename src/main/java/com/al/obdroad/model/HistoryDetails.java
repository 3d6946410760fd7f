/*
 * Describes one error record: error code and type, vinNumber, device and app details, location,
 * time, btDevice, selectedECU, an int id and a user id. Instances are filled through setters and
 * serialized by Gson inside the list held by ErrorHistoryRequest. The getters cover only some of
 * the fields, so osVersion, deviceModel, deviceId, id and userId leave the object only through
 * serialization.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryDetails {

    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("appVersion")
    private String appVersion;
    @Expose
    @SerializedName("vinNumber")
    private String vinNumber;
    @Expose
    @SerializedName("osVersion")
    private String osVersion;
    @Expose
    @SerializedName("deviceModel")
    private String deviceModel;
    @Expose
    @SerializedName("deviceId")
    private String deviceId;
    /**
     * Latitude and longitude are kept as strings, so their number format is whatever the caller
     * sets; nothing here parses them or checks their range.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("errorType")
    private String errorType;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    /**
     * dateTime is a plain string, and no format is enforced here.
     */
    @Expose
    @SerializedName("dateTime")
    private String dateTime;
    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("btDevice")
    private String btDevice;

    @Expose
    @SerializedName("selectedECU")
    private String selectedECU;

    /**
     * Because id is an int it is never null, so Gson writes 0 when setId was never called, while
     * unset string fields stay null.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("userId")
    private String userId;

    public String getAddress() {
        return address;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBtDevice() {
        return btDevice;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSelectedECU() {
        return selectedECU;
    }

    public String getVinNumber() {
        return vinNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBtDevice(String btDevice) {
        this.btDevice = btDevice;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSelectedECU(String selectedECU) {
        this.selectedECU = selectedECU;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVinNumber(String vinNumber) {
        this.vinNumber = vinNumber;
    }
}
