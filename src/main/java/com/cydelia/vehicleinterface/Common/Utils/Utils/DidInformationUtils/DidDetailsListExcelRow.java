/*
 * Holds one row of DID detail data, with a getter and a setter per field and no checks or
 * conversion.
 */
package com.cydelia.vehicleinterface.Common.Utils.Utils.DidInformationUtils;

public class DidDetailsListExcelRow {
	
	private String Id;
	/**
	 * Stays 0 until setLength runs, while every String field stays null until its setter runs.
	 */
	private int Length;
	private String ParameterGroup;
	private String RefernceID;
	private String byteOrder;
	/**
	 * Kept as free text; no numeric or hex format is enforced when it is set.
	 */
	private String ServiceID;
	private String DataType;
	private String Unit;
	private String Description;
	public String getDataType() {
		return DataType;
	}
	public String getDescription() {
		return Description;
	}
	public String getId() {
		return Id;
	}
	public int getLength() {
		return Length;
	}
	public String getParameterGroup() {
		return ParameterGroup;
	}
	public String getRefernceID() {
		return RefernceID;
	}
	public String getServiceID() {
		return ServiceID;
	}
	public String getUnit() {
		return Unit;
	}
	public String getbyteOrder() {
		return byteOrder;
	}
	public void setDataType(String dataType) {
		DataType = dataType;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setLength(int length) {
		Length = length;
	}
	public void setParameterGroup(String parameterGroup) {
		ParameterGroup = parameterGroup;
	}
	public void setRefernceID(String refernceID) {
		RefernceID = refernceID;
	}
	public void setServiceID(String serviceID) {
		ServiceID = serviceID;
	}
	public void setUnit(String unit) {
		Unit = unit;
	}
	/**
	 * Assigns through this because the parameter has the same name as the field.
	 */
	public void setbyteOrder(String byteOrder) {
		this.byteOrder = byteOrder;
	}
}
