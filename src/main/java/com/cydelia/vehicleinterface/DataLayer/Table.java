/*
 * Plain data holder for a table-encoded value: each field has a public getter and setter that
 * store and return it unchanged, with no validation.
 */
package com.cydelia.vehicleinterface.DataLayer;

public class Table {

	protected String tableDefaultValue;
	protected String tableEncodingName;
	protected int tableLength;
	protected String tableReferenceID;
	/**
	 * Size is a float while length is an int; nothing here ties the two together or checks them
	 * against each other.
	 */
	protected float tableSizeByteBit;
	public String getTableDefaultValue() {
		return tableDefaultValue;
	}
	public String getTableEncodingName() {
		return tableEncodingName;
	}
	public int getTableLength() {
		return tableLength;
	}
	public String getTableReferenceID() {
		return tableReferenceID;
	}
	public float getTableSizeByteBit() {
		return tableSizeByteBit;
	}
	public void setTableDefaultValue(String tableDefaultValue) {
		this.tableDefaultValue = tableDefaultValue;
	}
	public void setTableEncodingName(String tableEncodingName) {
		this.tableEncodingName = tableEncodingName;
	}
	public void setTableLength(int tableLength) {
		this.tableLength = tableLength;
	}
	public void setTableReferenceID(String tableReferenceID) {
		this.tableReferenceID = tableReferenceID;
	}
	public void setTableSizeByteBit(float tableSizeByteBit) {
		this.tableSizeByteBit = tableSizeByteBit;
	}

	
}
