/*
 * Write-only Gson body describing a mechanic registration. Callers fill it through setters, and
 * Gson turns the private fields into JSON under the camelCase keys given by each SerializedName.
 * There are no getters, so the values are only read back through serialization. Several setter
 * names differ from the field and key they fill, so match a setter by the key it fills, not by its
 * name.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

public class MechanicRegister {
    @SerializedName("countryCode")
    private String countryCode;
    /**
     * The field is spelled dealercode in lower case but is written under the key dealerCode,
     * because the annotation, not the field name, fixes the JSON key.
     */
    @SerializedName("dealerCode")
    private String dealercode;
    @SerializedName("dealerName")
    private String dealername;
    @SerializedName("emailId")
    private String emailid;
    @SerializedName("imei")
    private String imei;
    @SerializedName("mechanicGarageName")
    private String mechanicgaragename;
    @SerializedName("mechanicLocation")
    private String mechaniclocation;
    @SerializedName("mechanicMobileNumber")
    private String mechanicmobilenumber;
    @SerializedName("mechanicName")
    private String mechanicname;
    @SerializedName("role")
    private String role;
    @SerializedName("userId")
    private String userid;


    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDealerCode(String dealercode) {
        this.dealercode = dealercode;
    }

    public void setDealerName(String dealername) {
        this.dealername = dealername;
    }

    public void setEmail(String emailid) {
        this.emailid = emailid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Fills mechanicgaragename, which is written as mechanicGarageName even though the method name
     * says dealer name.
     */
    public void setMechanicDealerName(String mechanicgaragename) {
        this.mechanicgaragename = mechanicgaragename;
    }

    public void setLocation(String mechaniclocation) {
        this.mechaniclocation = mechaniclocation;
    }

    public void setMobile(String mechanicmobilenumber) {
        this.mechanicmobilenumber = mechanicmobilenumber;
    }

    public void setMechanicName(String mechanicname) {
        this.mechanicname = mechanicname;
    }

    /**
     * Stores into role, so the value goes out under the key role, not a user type key.
     */
    public void setUserType(String role) {
        this.role = role;
    }

    /**
     * Fills userid, which is serialized as userId.
     */
    public void setEmpId(String userid) {
        this.userid = userid;
    }
}
