package com.cydelia.vehicleinterface.DataLayer;

/**
 * Plain data holder describing one live-data item. Each protected field has a public getter and
 * setter that return or store the value unchanged, with no checks between fields, such as length
 * against type or byte order.
 */
public class LiveData {

	/**
	 * Protected fields can be written by subclasses and same-package classes without the setters;
	 * unset fields read as null, or zero for the length.
	 */
	protected String liveDataByteOrder;
	protected String liveDataDescription;
	protected String liveDataECUName;
	/**
	 * Length is a short, so it is limited to -32768..32767; a caller holding an int must cast, and
	 * (short) 40000 wraps to 40000 - 65536 = -25536.
	 */
	protected short liveDataLength;
	/**
	 * The identifier text is stored as given and never parsed here, so its format is enforced only
	 * by whoever reads it.
	 */
	protected String liveDataLiveDataLIDHEX;
	protected String liveDataParameterGroup;
	protected String liveDataReferenceID;
	protected String liveDataServiceID;
	protected String liveDataType;
	protected String liveDataUnits;
	public String getLiveDataByteOrder() {
		return liveDataByteOrder;
	}
	public String getLiveDataDescription() {
		return liveDataDescription;
	}
	public String getLiveDataECUName() {
		return liveDataECUName;
	}
	public short getLiveDataLength() {
		return liveDataLength;
	}
	public String getLiveDataLiveDataLIDHEX() {
		return liveDataLiveDataLIDHEX;
	}
	public String getLiveDataParameterGroup() {
		return liveDataParameterGroup;
	}
	public String getLiveDataReferenceID() {
		return liveDataReferenceID;
	}
	public String getLiveDataServiceID() {
		return liveDataServiceID;
	}
	public String getLiveDataType() {
		return liveDataType;
	}
	public String getLiveDataUnits() {
		return liveDataUnits;
	}
	public void setLiveDataByteOrder(String liveDataByteOrder) {
		this.liveDataByteOrder = liveDataByteOrder;
	}
	public void setLiveDataDescription(String liveDataDescription) {
		this.liveDataDescription = liveDataDescription;
	}
	public void setLiveDataECUName(String liveDataECUName) {
		this.liveDataECUName = liveDataECUName;
	}
	public void setLiveDataLength(short liveDataLength) {
		this.liveDataLength = liveDataLength;
	}
	public void setLiveDataLiveDataLIDHEX(String liveDataLiveDataLIDHEX) {
		this.liveDataLiveDataLIDHEX = liveDataLiveDataLIDHEX;
	}
	public void setLiveDataParameterGroup(String liveDataParameterGroup) {
		this.liveDataParameterGroup = liveDataParameterGroup;
	}
	public void setLiveDataReferenceID(String liveDataReferenceID) {
		this.liveDataReferenceID = liveDataReferenceID;
	}
	public void setLiveDataServiceID(String liveDataServiceID) {
		this.liveDataServiceID = liveDataServiceID;
	}
	public void setLiveDataType(String liveDataType) {
		this.liveDataType = liveDataType;
	}
	public void setLiveDataUnits(String liveDataUnits) {
		this.liveDataUnits = liveDataUnits;
	}


}
