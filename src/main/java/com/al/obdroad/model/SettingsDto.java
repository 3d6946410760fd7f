/*
 * Plain holder pairing a name with an int drawable value, both set and read through accessors.
 * drawable stays 0 until it is set.
 */
package com.al.obdroad.model;

public class SettingsDto {

	private int drawable;
	private String name;
	
	public int getDrawable() {
		return drawable;
	}
	public String getName() {
		return name;
	}
	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}
	public void setName(String name) {
		this.name = name;
	}
}
