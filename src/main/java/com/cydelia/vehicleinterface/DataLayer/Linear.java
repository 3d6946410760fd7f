/*
 * Plain data holder for one linear value description. Each protected field has a public getter and
 * setter that read or store it as given, with no validation, parsing or cross-field check, so a
 * low limit above the high limit, or a zero resolution, is kept unchanged.
 */
package com.cydelia.vehicleinterface.DataLayer;

public class Linear {
	/**
	 * Fields are protected, so subclasses and classes in this package can change them directly
	 * without going through the setters; unset fields read as null for strings and zero for
	 * numbers.
	 */
	protected String linearDataType;
	protected String linearDefaultValue;
	/**
	 * The limits and resolution are double while offset and size are float, so a value read
	 * through the float getters carries float precision only.
	 */
	protected double linearHighLimit;
	protected int linearLength;
	protected double linearLowLimit;
	protected float linearOffset;
	protected String linearReferenceID;
	protected double linearResolution;
	protected float linearSizeByteBit;
	/**
	 * Default value and step size are kept as unparsed strings, so any numeric meaning is left to
	 * whoever reads them.
	 */
	protected String linearStepSize;
	
	public String getLinearDataType() {
		return linearDataType;
	}
	public String getLinearDefaultValue() {
		return linearDefaultValue;
	}
	public double getLinearHighLimit() {
		return linearHighLimit;
	}
	public int getLinearLength() {
		return linearLength;
	}
	public double getLinearLowLimit() {
		return linearLowLimit;
	}
	public float getLinearOffset() {
		return linearOffset;
	}
	public String getLinearReferenceID() {
		return linearReferenceID;
	}
	public double getLinearResolution() {
		return linearResolution;
	}
	public float getLinearSizeByteBit() {
		return linearSizeByteBit;
	}
	public String getLinearStepSize() {
		return linearStepSize;
	}
	public void setLinearDataType(String linearDataType) {
		this.linearDataType = linearDataType;
	}
	public void setLinearDefaultValue(String linearDefaultValue) {
		this.linearDefaultValue = linearDefaultValue;
	}
	public void setLinearHighLimit(double linearHighLimit) {
		this.linearHighLimit = linearHighLimit;
	}
	public void setLinearLength(int linearLength) {
		this.linearLength = linearLength;
	}
	public void setLinearLowLimit(double linearLowLimit) {
		this.linearLowLimit = linearLowLimit;
	}
	public void setLinearOffset(float linearOffset) {
		this.linearOffset = linearOffset;
	}
	public void setLinearReferenceID(String linearReferenceID) {
		this.linearReferenceID = linearReferenceID;
	}
	public void setLinearResolution(double linearResolution) {
		this.linearResolution = linearResolution;
	}
	public void setLinearSizeByteBit(float linearSizeByteBit) {
		this.linearSizeByteBit = linearSizeByteBit;
	}
	public void setLinearStepSize(String linearStepSize) {
		this.linearStepSize = linearStepSize;
	}
	

}
