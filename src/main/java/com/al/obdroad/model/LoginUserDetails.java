/*
 * Maps a login reply with the upper-case JSON keys ID, NAME, MESSAGE, STATUS and WINNAME plus
 * lastLoginDate; the class has no accessors.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

public class LoginUserDetails {

    @SerializedName("ID")
    private String id;

    @SerializedName("NAME")
    private String name;

    @SerializedName("MESSAGE")
    private String message;

    @SerializedName("STATUS")
    private String status;

    @SerializedName("WINNAME")
    private String winname;

    @SerializedName("lastLoginDate")
    private String lastlogindate;
}
