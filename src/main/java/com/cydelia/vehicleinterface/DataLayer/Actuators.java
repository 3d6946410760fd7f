package com.cydelia.vehicleinterface.DataLayer;

/**
 * Actuator definition columns from a spreadsheet. Each field's comment gives the source column
 * header.
 */
public class Actuators {

	/**
	 * Actuator_ID
	 */
	protected String actuatorAcctuatorIDHex;
	/**
	 * Actuator_LID(HEX)
	 */
	protected String actuatorActuatorLIDHEX;
	/**
	 * BYTEORDER(BE/LE)
	 */
	protected Object actuatorByteOrder;
	/**
	 * Description[1]
	 */
	protected String actuatorDescription;
	/**
	 * ECU_NAME
	 */
	protected String actuatorECUName;
	/**
	 * Length
	 */
	protected String actuatorLength;
	/**
	 * Option
	 */
	protected String actuatorOption;
	/**
	 * Parameter_group
	 */
	protected String actuatorParameterGroup;
	/**
	 * Preconditions[2]
	 */
	protected String actuatorPreconditions;
	/**
	 * ReferenceID
	 */
	protected String actuatorReferenceID;
	/**
	 * Service ID
	 */
	protected String actuatorServiceID;
	/**
	 * Type [Signal / Bit]
	 */
	protected String actuatorType;
	/**
	 * Units
	 */
	protected String actuatorUnits;

	/**
	 * Actuator_ID
	 * 
	 * @return return Actuator ID
	 */
	public String getActuatorAcctuatorIDHex() {
		return actuatorAcctuatorIDHex;
	}

	/**
	 * Actuator_LID(HEX)
	 * 
	 * @return return Actuator ID(HEX)
	 */
	public String getActuatorActuatorLIDHEX() {
		return actuatorActuatorLIDHEX;
	}

	/**
	 * BYTEORDER(BE/LE)
	 * 
	 * @return return Byte Order
	 */
	public Object getActuatorByteOrder() {
		return actuatorByteOrder;
	}

	/**
	 * Description[1]
	 * 
	 * @return return Description[1]
	 */
	public String getActuatorDescription() {
		return actuatorDescription;
	}

	/**
	 * ECU_NAME
	 * 
	 * @return return ECUName
	 */
	public String getActuatorECUName() {
		return actuatorECUName;
	}

	/**
	 * Length
	 * 
	 * @return return Length
	 */
	public String getActuatorLength() {
		return actuatorLength;
	}

	/**
	 * Option
	 * 
	 * @return return Option
	 */
	public String getActuatorOption() {
		return actuatorOption;
	}

	/***
	 * Parameter_group
	 * 
	 * @return return Parameter_group
	 */
	public String getActuatorParameterGroup() {
		return actuatorParameterGroup;
	}

	/**
	 * Preconditions[2]
	 * 
	 * @return return Preconditions[2]
	 */
	public String getActuatorPreconditions() {
		return actuatorPreconditions;
	}

	/**
	 * ReferenceID
	 * 
	 * @return return ReferenceID
	 */
	public String getActuatorReferenceID() {
		return actuatorReferenceID;
	}

	/**
	 * Service ID
	 * 
	 * @return return Service ID
	 */
	public String getActuatorServiceID() {
		return actuatorServiceID;
	}

	/**
	 * Type [Signal / Bit]
	 * 
	 * @return return Type [Signal / Bit]
	 */
	public String getActuatorType() {
		return actuatorType;
	}

	/**
	 * Units
	 * 
	 * @return return Units
	 */
	public String getActuatorUnits() {
		return actuatorUnits;
	}

	/**
	 * Actuator_ID
	 * 
	 * @param Actuator
	 *            ID
	 */
	public void setActuatorAcctuatorIDHex(String actuatorAcctuatorID) {
		this.actuatorAcctuatorIDHex = actuatorAcctuatorID;
	}

	/**
	 * Actuator_LID(HEX)
	 * 
	 * @param Actuator
	 *            ID(HEX)
	 */
	public void setActuatorActuatorLIDHEX(String actuatorActuatorLID) {
		this.actuatorActuatorLIDHEX = actuatorActuatorLID;
	}

	/**
	 * BYTEORDER(BE/LE)
	 * 
	 * @param Byte
	 *            Order
	 */
	public void setActuatorByteOrder(Object actuatorByteOrder) {
		this.actuatorByteOrder = actuatorByteOrder;
	}

	/**
	 * Description[1]
	 * 
	 * @param Description[1]
	 */
	public void setActuatorDescription(String actuatorDescription) {
		this.actuatorDescription = actuatorDescription;
	}

	/**
	 * ECU_NAME
	 * 
	 * @param ECUName
	 */
	public void setActuatorECUName(String actuatorECUName) {
		this.actuatorECUName = actuatorECUName;
	}

	/**
	 * Length
	 * 
	 * @param Length
	 */
	public void setActuatorLength(String actuatorLength) {
		this.actuatorLength = actuatorLength;
	}

	/**
	 * Option
	 * 
	 * @param Option
	 */
	public void setActuatorOption(String actuatorOption) {
		this.actuatorOption = actuatorOption;
	}

	/**
	 * Parameter_group
	 * 
	 * @param Parameter_group
	 */
	public void setActuatorParameterGroup(String actuatorParameterGroup) {
		this.actuatorParameterGroup = actuatorParameterGroup;
	}

	/**
	 * Preconditions[2]
	 * 
	 * @param actuatorPreconditions
	 *            Preconditions[2]
	 */
	public void setActuatorPreconditions(String actuatorPreconditions) {
		this.actuatorPreconditions = actuatorPreconditions;
	}

	/**
	 * ReferenceID
	 * 
	 * @param ReferenceID
	 */
	public void setActuatorReferenceID(String actuatorReferenceID) {
		this.actuatorReferenceID = actuatorReferenceID;
	}

	/**
	 * Service_ID
	 * 
	 * @param Service_ID
	 */
	public void setActuatorServiceID(String actuatorServiceID) {
		this.actuatorServiceID = actuatorServiceID;
	}

	/**
	 * Type [Signal / Bit]
	 * 
	 * @param Type
	 *            [Signal / Bit]
	 */
	public void setActuatorType(String actuatorType) {
		this.actuatorType = actuatorType;
	}

	/**
	 * Units
	 * 
	 * @param Units
	 */
	public void setActuatorUnits(String actuatorUnits) {
		this.actuatorUnits = actuatorUnits;
	}

}
