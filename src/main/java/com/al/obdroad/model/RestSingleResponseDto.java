/*
 * Holder for one REST result. It keeps the raw body text, a parsed form as either an org.json
 * object or an org.json array, an int code, and a caller-set service identifier. Each of these
 * goes in through a setter and comes out through the matching getter.
 */
package com.al.obdroad.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestSingleResponseDto {

	private String content;
	/**
	 * Both parsed slots start null, and each getter returns null until its setter has been called.
	 */
	private JSONObject responseJson;
	private JSONArray responseArray;
	
	private int code;
	private int serviceIdentifier;

	public String getContent() {
		return content;
	}

	public JSONArray getResponseArray() {
		return responseArray;
	}

	public JSONObject getResponseJson() {
		return responseJson;
	}

	public int getServiceIdentifier() {
		return serviceIdentifier;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setResponseArray(JSONArray responseArray) {
		this.responseArray = responseArray;
	}

	public void setResponseJson(JSONObject responseJson) {
		this.responseJson = responseJson;
	}

	public void setServiceIdentifier(int serviceIdentifier) {
		this.serviceIdentifier = serviceIdentifier;
	}
	
	
}
