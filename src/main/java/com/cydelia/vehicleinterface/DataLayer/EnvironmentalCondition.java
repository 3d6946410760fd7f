/*
 * Holds one environmental-condition record as seven text attributes, set and read through paired
 * accessors with no parsing or validation. Each getter returns null until its setter is called.
 */
package com.cydelia.vehicleinterface.DataLayer;

public class EnvironmentalCondition
{

	protected String environmentalConditionType;

	protected String environmentalConditionReferenceID;

	protected String environmentalConditionECUName;

	/**
	 * FaultCode has a field with the same suffix, but neither class holds a reference to the
	 * other. Relating a fault code to this record therefore takes a string comparison, where "1"
	 * and "01" are unequal under equals.
	 */
	protected String environmentalConditionEnvironmetalConditionNumber;

	protected String environmentalConditionSignalName;

	protected String environmentalConditionUnits;

	/**
	 * Stored as text like the rest, so a caller that needs a number must parse it.
	 */
	protected String environmentalConditionLidID;

	public String getEnvironmentalConditionECUName()
	{
		return environmentalConditionECUName;
	}

	public String getEnvironmentalConditionEnvironmetalConditionNumber()
	{
		return environmentalConditionEnvironmetalConditionNumber;
	}

	public String getEnvironmentalConditionLidID()
	{
		return environmentalConditionLidID;
	}

	public String getEnvironmentalConditionReferenceID()
	{
		return environmentalConditionReferenceID;
	}

	public String getEnvironmentalConditionSignalName()
	{
		return environmentalConditionSignalName;
	}

	public String getEnvironmentalConditionType()
	{
		return environmentalConditionType;
	}

	public String getEnvironmentalConditionUnits()
	{
		return environmentalConditionUnits;
	}

	public void setEnvironmentalConditionECUName(String eCUName)
	{
		this.environmentalConditionECUName = eCUName;
	}

	/**
	 * Stores the argument unchanged; null is accepted and clears the value.
	 */
	public void setEnvironmentalConditionEnvironmetalConditionNumber(
			String environmentalConditionNumber)
	{
		this.environmentalConditionEnvironmetalConditionNumber = environmentalConditionNumber;
	}

	public void setEnvironmentalConditionLidID(String lidID)
	{
		this.environmentalConditionLidID = lidID;
	}

	public void setEnvironmentalConditionReferenceID(String referenceID)
	{
		this.environmentalConditionReferenceID = referenceID;
	}

	public void setEnvironmentalConditionSignalName(String signalName)
	{
		this.environmentalConditionSignalName = signalName;
	}

	public void setEnvironmentalConditionType(String type)
	{
		this.environmentalConditionType = type;
	}

	public void setEnvironmentalConditionUnits(String units)
	{
		this.environmentalConditionUnits = units;
	}

}
