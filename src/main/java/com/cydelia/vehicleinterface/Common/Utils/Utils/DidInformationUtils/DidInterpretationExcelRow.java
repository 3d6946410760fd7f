/*
 * Holds one row of interpretation data for a DID record: its length, bit placement, limits,
 * resolution, unit and default. It has a getter and a setter per field and does no conversion or
 * validation.
 */
package com.cydelia.vehicleinterface.Common.Utils.Utils.DidInformationUtils;

public class DidInterpretationExcelRow {
	
	private String Id;
	private int Length;
	/**
	 * Stored as given; nothing here links it to DataType.
	 */
	private String EncodingValue;
	private String NameofDataRecord;
	private String DataType;
	private float Offset;
	/**
	 * A float rather than an int, so fractional start positions are stored without rounding.
	 */
	private float StartBit;
	private int BitSize;
	private String Unit;
	/**
	 * Defaults to 0.0 like HighLimit and Resolution; nothing here checks that LowLimit is at most
	 * HighLimit.
	 */
	private double LowLimit;
	private double HighLimit;
	private double Resolution;
	/**
	 * Kept as text whatever DataType says, so the reader must convert it.
	 */
	private String DefaultValue;
	public int getBitSize() {
		return BitSize;
	}
	
	public String getDataType() {
		return DataType;
	}
	
	public String getDefaultValue() {
		return DefaultValue;
	}
	public String getEncodingValue() {
		return EncodingValue;
	}
	public double getHighLimit() {
		return HighLimit;
	}
	public String getId() {
		return Id;
	}
	public int getLength() {
		return Length;
	}
	public double getLowLimit() {
		return LowLimit;
	}
	public String getNameofDataRecord() {
		return NameofDataRecord;
	}
	public float getOffset() {
		return Offset;
	}
	public double getResolution() {
		return Resolution;
	}
	public float getStartBit() {
		return StartBit;
	}
	public String getUnit() {
		return Unit;
	}
	public void setBitSize(int bitSize) {
		BitSize = bitSize;
	}
	public void setDataType(String dataType) {
		DataType = dataType;
	}
	public void setDefaultValue(String defaultValue) {
		DefaultValue = defaultValue;
	}
	public void setEncodingValue(String encodingValue) {
		EncodingValue = encodingValue;
	}
	public void setHighLimit(double highLimit) {
		HighLimit = highLimit;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setLength(int length) {
		Length = length;
	}
	public void setLowLimit(double lowLimit) {
		LowLimit = lowLimit;
	}
	public void setNameofDataRecord(String nameofDataRecord) {
		NameofDataRecord = nameofDataRecord;
	}
	public void setOffset(float offset) {
		Offset = offset;
	}
	public void setResolution(double resolution) {
		Resolution = resolution;
	}
	public void setStartBit(float startBit) {
		StartBit = startBit;
	}
	public void setUnit(String unit) {
		Unit = unit;
	}
}
