/*
 * Holds one trouble code string and a flag for whether it is active. The flag is false until
 * setActiveCode is called.
 */
package com.al.obdroad.model;

public class TroubleCodes {

	private String errorCode;
	private boolean isActiveCode;

	public String getErrorCode() {
		return errorCode;
	}

	public boolean isActiveCode() {
		return isActiveCode;
	}

	public void setActiveCode(boolean isActiveCode) {
		this.isActiveCode = isActiveCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

}
