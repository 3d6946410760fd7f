/*
 * Gson target with url, id, jsessionid, Message, name and Status keys. It declares no accessors,
 * so its values are reachable only through reflection or serialization.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

public class UserDetailsDto {
	
	@SerializedName("url")
	private String appUrl;
	
	@SerializedName("id")
	private String id;
	
	@SerializedName("jsessionid")
	private String sessionId;
	
	@SerializedName("Message")
	private String message;
	
	@SerializedName("name")
	private String name;
	
	@SerializedName("Status")
	private String status;

}
