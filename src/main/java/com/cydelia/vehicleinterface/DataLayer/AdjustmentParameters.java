package com.cydelia.vehicleinterface.DataLayer;

/**
 * Adjustment parameter columns from a spreadsheet. Each field's comment gives the source column
 * header.
 */
public class AdjustmentParameters {

	/**
	 * BYTEORDER (BE/LE)
	 */
	protected Object adjustmentParameterByteOrder;
	/**
	 * Description[1]
	 */
	protected String adjustmentParameterDescription;
	/**
	 * ECU_NAME
	 */
	protected String adjustmentParameterECUName;
	/**
	 * LID(HEX)
	 */
	protected String adjustmentParameterLIDHEX;
	/**
	 * Length
	 */
	protected short adjustmentParameterLength;
	/**
	 * Option[2]
	 */
	protected String adjustmentParameterOption;
	/**
	 * Parameter_group
	 */
	protected String adjustmentParameterParameterGroup;
	/**
	 * Read Service ID
	 */
	protected String adjustmentParameterReadServiceID;
	/**
	 * ReferenceID
	 */
	protected String adjustmentParameterReferenceID;
	/**
	 * Type[Signal / Bit]
	 */
	protected String adjustmentParameterType;
	/**
	 * Units
	 */
	protected String adjustmentParameterUnits;
	/**
	 * Write Service ID
	 */
	protected String adjustmentParameterWriteServiceID;
	
	
	/**
	 * BYTEORDER (BE/LE)
	 * @returns return Byte Order
	 */
	public Object getAdjustmentParameterByteOrder() {
		return adjustmentParameterByteOrder;
	}
	
	/**
	 * Description[1]
	 * @returns return Description[1]
	 */
	public String getAdjustmentParameterDescription() {
		return adjustmentParameterDescription;
	}
	/**
	 * ECU_NAME
	 * @returns return ECUName
	 */
	public String getAdjustmentParameterECUName() {
		return adjustmentParameterECUName;
	}
	/**
	 * LID(HEX)
	 * @returns return LID(HEX)
	 */
	public String getAdjustmentParameterLIDHEX() {
		return adjustmentParameterLIDHEX;
	}
	/**
	 * Length
	 * @returns Return Length
	 */
	public short getAdjustmentParameterLength() {
		return adjustmentParameterLength;
	}
	/**
	 * Option[2]
	 * @returns Return Option[2]
	 */
	public String getAdjustmentParameterOption() {
		return adjustmentParameterOption;
	}
	/**
	 * Parameter_group
	 * @returns Return Parameter_group
	 */
	public String getAdjustmentParameterParameterGroup() {
		return adjustmentParameterParameterGroup;
	}
	/**
	 * Read Service ID
	 * @returns Return Service ID
	 */
	public String getAdjustmentParameterReadServiceID() {
		return adjustmentParameterReadServiceID;
	}
	/**
	 * ReferenceID
	 * @returns Return ReferenceID
	 */
	public String getAdjustmentParameterReferenceID() {
		return adjustmentParameterReferenceID;
	}
	/**
	 * Type[Signal / Bit]
	 * @returns Return Type[Signal / Bit]
	 */
	public String getAdjustmentParameterType() {
		return adjustmentParameterType;
	}
	/**
	 * Units
	 * @returns Return Units
	 */
	public String getAdjustmentParameterUnits() {
		return adjustmentParameterUnits;
	}
	/**
	 * Write Service ID
	 * @returns Return Write Service ID
	 */
	public String getAdjustmentParameterWriteServiceID() {
		return adjustmentParameterWriteServiceID;
	}
	/**
	 * BYTEORDER (BE/LE)
	 * @param BYTEORDER (BE/LE)
	 */
	public void setAdjustmentParameterByteOrder(Object adjustmentParameterByteOrder) {
		this.adjustmentParameterByteOrder = adjustmentParameterByteOrder;
	}
	
	/**
	 * Description[1]
	 * @param Description[1]
	 */
	public void setAdjustmentParameterDescription(String adjustmentParameterDescription) {
		this.adjustmentParameterDescription = adjustmentParameterDescription;
	}
	/**
	 * ECU_NAME
	 * @param ECUName
	 */
	public void setAdjustmentParameterECUName(String adjustmentParameterECUName) {
		this.adjustmentParameterECUName = adjustmentParameterECUName;
	}
	/**
	 * LID(HEX)
	 * @param LID(HEX)
	 */
	public void setAdjustmentParameterLIDHEX(String adjustmentParameterLIDHEX) {
		this.adjustmentParameterLIDHEX = adjustmentParameterLIDHEX;
	}
	/**
	 * Length
	 * @param Length
	 */
	public void setAdjustmentParameterLength(short adjustmentParameterLength) {
		this.adjustmentParameterLength = adjustmentParameterLength;
	}
	/**
	 * Option[2]
	 * @param Option[2]
	 */
	public void setAdjustmentParameterOption(String adjustmentParameterOption) {
		this.adjustmentParameterOption = adjustmentParameterOption;
	}
	/**
	 * Parameter_group
	 * @param Parameter_group
	 */
	public void setAdjustmentParameterParameterGroup(String adjustmentParameterParameterGroup) {
		this.adjustmentParameterParameterGroup = adjustmentParameterParameterGroup;
	}
	/**
	 * Read Service ID
	 * @param Read Service ID
	 */
	public void setAdjustmentParameterReadServiceID(String adjustmentParameterReadServiceID) {
		this.adjustmentParameterReadServiceID = adjustmentParameterReadServiceID;
	}
	/**
	 * ReferenceID
	 * @param ReferenceID
	 */
	public void setAdjustmentParameterReferenceID(String adjustmentParameterReferenceID) {
		this.adjustmentParameterReferenceID = adjustmentParameterReferenceID;
	}
	/**
	 * Type[Signal / Bit]
	 * @param Type[Signal / Bit]
	 */
	public void setAdjustmentParameterType(String adjustmentParameterType) {
		this.adjustmentParameterType = adjustmentParameterType;
	}
	/**
	 * Units
	 * @param Units
	 */
	public void setAdjustmentParameterUnits(String adjustmentParameterUnits) {
		this.adjustmentParameterUnits = adjustmentParameterUnits;
	}
	/**
	 * Write Service ID
	 * @param Write Service ID
	 */
	public void setAdjustmentParameterWriteServiceID(String adjustmentParameterWriteServiceID) {
		this.adjustmentParameterWriteServiceID = adjustmentParameterWriteServiceID;
	}
	
}
