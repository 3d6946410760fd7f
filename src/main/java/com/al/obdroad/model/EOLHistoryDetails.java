/*
 * Gson-mapped record built around pairs of strings, each eol item appearing once with a Req suffix
 * and once without. It covers device id, software and config version, GSM and GPS status,
 * ignition, battery connection, CAN status and VIN, plus test start and end, a creation time, a
 * latitude and "lognitude" float pair, imeiNo and two mob-prefixed strings. Values go in through
 * setters and come back out through getters. The class adds no checks, conversions or defaults
 * beyond Java's own, and each field carries @Expose so it is kept under an Expose-only Gson setup.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EOLHistoryDetails {


    /**
     * Every value except the two coordinates is a String. The class never compares a Req field
     * with its counterpart, so any such comparison is a plain string one where "1" and "01"
     * differ.
     */
    @SerializedName("btDeviceSsid")
    @Expose
    private String btDeviceSsid;
    @SerializedName("imeiNo")
    @Expose
    private String imeiNo;
    @SerializedName("eolDeviceIdReq")
    @Expose
    private String eolDeviceIdReq;
    @SerializedName("eolDeviceId")
    @Expose
    private String eolDeviceId;
    @SerializedName("eolSoftwareVersionReq")
    @Expose
    private String eolSoftwareVersionReq;
    @SerializedName("eolSoftwareVersion")
    @Expose
    private String eolSoftwareVersion;
    @SerializedName("eolConfigVersionReq")
    @Expose
    private String eolConfigVersionReq;
    @SerializedName("eolConfigVersion")
    @Expose
    private String eolConfigVersion;
    @SerializedName("eolGsmActiveStatusReq")
    @Expose
    private String eolGsmActiveStatusReq;
    @SerializedName("eolGsmActiveStatus")
    @Expose
    private String eolGsmActiveStatus;
    @SerializedName("eolGpsActiveStatusReq")
    @Expose
    private String eolGpsActiveStatusReq;
    @SerializedName("eolGpsActiveStatus")
    @Expose
    private String eolGpsActiveStatus;
    @SerializedName("eolIgnitionStatusReq")
    @Expose
    private String eolIgnitionStatusReq;
    @SerializedName("eolIgnitionStatus")
    @Expose
    private String eolIgnitionStatus;
    @SerializedName("eolBatteryConnStatusReq")
    @Expose
    private String eolBatteryConnStatusReq;
    @SerializedName("eolBatteryConnStatus")
    @Expose
    private String eolBatteryConnStatus;
    @SerializedName("eolCanStatusReq")
    @Expose
    private String eolCanStatusReq;
    @SerializedName("eolCanStatus")
    @Expose
    private String eolCanStatus;
    @SerializedName("eolVinReq")
    @Expose
    private String eolVinReq;
    @SerializedName("eolVin")
    @Expose
    private String eolVin;
    /**
     * Stored as free strings, so nothing here checks the format or that the start precedes
     * eolTestEnd.
     */
    @SerializedName("eolTestStart")
    @Expose
    private String eolTestStart;
    @SerializedName("eolTestEnd")
    @Expose
    private String eolTestEnd;
    /**
     * Primitive float, so an absent key or an unset value reads as 0.0, which cannot be told apart
     * from a real zero. Float spacing near 13 is 2^-20, about 0.000001, so digits beyond roughly
     * the sixth decimal place are lost.
     */
    @SerializedName("latitude")
    @Expose
    private float latitude;
    /**
     * The key is spelled "lognitude", and the annotation must keep that spelling to match the
     * JSON. In the 64 to 128 range, float spacing is 2^-17, about 0.0000076, which is coarser than
     * for latitude.
     */
    @SerializedName("lognitude")
    @Expose
    private float lognitude;
    @SerializedName("mobDeviceModel")
    @Expose
    private String mobDeviceModel;
    @SerializedName("mobOsVersion")
    @Expose
    private String mobOsVersion;
    /**
     * Plain string; no date format is enforced.
     */
    @SerializedName("eolCreatedDtm")
    @Expose
    private String eolCreatedDtm;


    /**
     * Setters only assign, so null and empty strings are stored as given. Gson writes null fields
     * only when serializeNulls is enabled, so unset String fields are left out of the JSON by
     * default, while the float fields always appear.
     */
    public void setEolBatteryConnStatusReq(String eolBatteryConnStatusReq) {
        this.eolBatteryConnStatusReq = eolBatteryConnStatusReq;
    }

    public void setEolCanStatus(String eolCanStatus) {
        this.eolCanStatus = eolCanStatus;
    }

    public void setEolCanStatusReq(String eolCanStatusReq) {
        this.eolCanStatusReq = eolCanStatusReq;
    }

    public void setEolConfigVersion(String eolConfigVersion) {
        this.eolConfigVersion = eolConfigVersion;
    }

    public void setEolConfigVersionReq(String eolConfigVersionReq) {
        this.eolConfigVersionReq = eolConfigVersionReq;
    }

    public void setEolCreatedDtm(String eolCreatedDtm) {
        this.eolCreatedDtm = eolCreatedDtm;
    }

    public void setEolDeviceId(String eolDeviceId) {
        this.eolDeviceId = eolDeviceId;
    }

    public void setEolDeviceIdReq(String eolDeviceIdReq) {
        this.eolDeviceIdReq = eolDeviceIdReq;
    }

    public void setEolGpsActiveStatus(String eolGpsActiveStatus) {
        this.eolGpsActiveStatus = eolGpsActiveStatus;
    }

    public void setEolGpsActiveStatusReq(String eolGpsActiveStatusReq) {
        this.eolGpsActiveStatusReq = eolGpsActiveStatusReq;
    }

    public void setEolGsmActiveStatus(String eolGsmActiveStatus) {
        this.eolGsmActiveStatus = eolGsmActiveStatus;
    }

    public void setEolGsmActiveStatusReq(String eolGsmActiveStatusReq) {
        this.eolGsmActiveStatusReq = eolGsmActiveStatusReq;
    }

    public void setEolIgnitionStatus(String eolIgnitionStatus) {
        this.eolIgnitionStatus = eolIgnitionStatus;
    }

    public void setEolIgnitionStatusReq(String eolIgnitionStatusReq) {
        this.eolIgnitionStatusReq = eolIgnitionStatusReq;
    }

    public void setEolSoftwareVersion(String eolSoftwareVersion) {
        this.eolSoftwareVersion = eolSoftwareVersion;
    }

    public void setEolSoftwareVersionReq(String eolSoftwareVersionReq) {
        this.eolSoftwareVersionReq = eolSoftwareVersionReq;
    }

    public void setEolTestEnd(String eolTestEnd) {
        this.eolTestEnd = eolTestEnd;
    }

    public void setEolTestStart(String eolTestStart) {
        this.eolTestStart = eolTestStart;
    }

    public void setEolVin(String eolVin) {
        this.eolVin = eolVin;
    }

    public void setEolVinReq(String eolVinReq) {
        this.eolVinReq = eolVinReq;
    }

    public void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    /**
     * No range check, so a value outside -90..90 is stored and serialized unchanged.
     */
    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    /**
     * Same name spelling as the field; no range check is applied.
     */
    public void setLognitude(float lognitude) {
        this.lognitude = lognitude;
    }

    public void setMobDeviceModel(String mobDeviceModel) {
        this.mobDeviceModel = mobDeviceModel;
    }

    public void setMobOsVersion(String mobOsVersion) {
        this.mobOsVersion = mobOsVersion;
    }

    public String getBtDeviceSsid() {
        return btDeviceSsid;
    }

    public String getEolBatteryConnStatus() {
        return eolBatteryConnStatus;
    }

    public String getEolBatteryConnStatusReq() {
        return eolBatteryConnStatusReq;
    }

    public String getEolCanStatus() {
        return eolCanStatus;
    }

    public String getEolCanStatusReq() {
        return eolCanStatusReq;
    }

    public String getEolConfigVersion() {
        return eolConfigVersion;
    }

    public String getEolConfigVersionReq() {
        return eolConfigVersionReq;
    }

    public String getEolCreatedDtm() {
        return eolCreatedDtm;
    }

    public String getEolDeviceId() {
        return eolDeviceId;
    }

    public String getEolDeviceIdReq() {
        return eolDeviceIdReq;
    }

    public String getEolGpsActiveStatus() {
        return eolGpsActiveStatus;
    }

    public String getEolGpsActiveStatusReq() {
        return eolGpsActiveStatusReq;
    }

    public String getEolGsmActiveStatus() {
        return eolGsmActiveStatus;
    }

    public String getEolGsmActiveStatusReq() {
        return eolGsmActiveStatusReq;
    }

    public String getEolIgnitionStatus() {
        return eolIgnitionStatus;
    }

    public String getEolIgnitionStatusReq() {
        return eolIgnitionStatusReq;
    }

    public String getEolSoftwareVersion() {
        return eolSoftwareVersion;
    }

    public String getEolSoftwareVersionReq() {
        return eolSoftwareVersionReq;
    }

    public String getEolTestEnd() {
        return eolTestEnd;
    }

    public String getEolTestStart() {
        return eolTestStart;
    }

    public String getEolVin() {
        return eolVin;
    }

    public String getEolVinReq() {
        return eolVinReq;
    }

    /**
     * Returns 0.0f when the value was never set or was absent from parsed JSON.
     */
    public float getLatitude() {
        return latitude;
    }

    public float getLognitude() {
        return lognitude;
    }

    /**
     * Declared apart from the other setters. Together with setEolBatteryConnStatus below, it
     * completes the setter set for the Bluetooth SSID and battery connection fields.
     */
    public void setBtDeviceSsid(String btDeviceSsid) {
        this.btDeviceSsid = btDeviceSsid;
    }

    public void setEolBatteryConnStatus(String eolBatteryConnStatus) {
        this.eolBatteryConnStatus = eolBatteryConnStatus;
    }
}
