/*
 * Groups a mechanic's name, mobile number, email, garage name and address, city and state as
 * strings, without accessors.
 */
package com.al.obdroad.model;

public class MechanicDetails {

    private String mechanicName;
    private String mobileNumber;
    private String emailAddress;
    private String garageName;
    private String garageAddress;
    private String city;
    private String state;
}
