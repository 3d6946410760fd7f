/*
 * Holds one fault code record as eight text attributes with paired getters and setters. Values are
 * stored and returned unchanged, and each one stays null until it is set.
 */
package com.cydelia.vehicleinterface.DataLayer;

public class FaultCode
{

	/**
	 * Kept as a String rather than a boolean, so any text is accepted, and a caller testing it
	 * decides which strings count as true.
	 */
	protected String faultCodeOBDRelavent;

	protected String faultCodeECUName;

	protected String faultCodeFaultCode;

	protected String faultCodeLabelAndDescription;

	/**
	 * SPN and FMI are separate strings; nothing here combines them with faultCodeFaultCode or
	 * checks that they are numeric.
	 */
	protected String faultCodeSPN;

	protected String faultCodeFMI;

	/**
	 * The two number attributes are text, so matching them against FreezeFrame or
	 * EnvironmentalCondition numbers is a string comparison in which "3" and "03" differ.
	 */
	protected String faultCodeFreezeFrameNumber;

	protected String faultCodeEnvironmetalConditionNumber;

	public String getFaultCodeECUName()
	{
		return faultCodeECUName;
	}

	public String getFaultCodeEnvironmetalConditionNumber()
	{
		return faultCodeEnvironmetalConditionNumber;
	}

	public String getFaultCodeFMI()
	{
		return faultCodeFMI;
	}

	public String getFaultCodeFaultCode()
	{
		return faultCodeFaultCode;
	}

	public String getFaultCodeFreezeFrameNumber()
	{
		return faultCodeFreezeFrameNumber;
	}

	public String getFaultCodeLabelAndDescription()
	{
		return faultCodeLabelAndDescription;
	}

	public String getFaultCodeOBDRelavent()
	{
		return faultCodeOBDRelavent;
	}

	public String getFaultCodeSPN()
	{
		return faultCodeSPN;
	}

	public void setFaultCodeECUName(String eCUName)
	{
		this.faultCodeECUName = eCUName;
	}

	public void setFaultCodeEnvironmetalConditionNumber(
			String environmetalConditionNumber)
	{
		this.faultCodeEnvironmetalConditionNumber = environmetalConditionNumber;
	}

	public void setFaultCodeFMI(String fMI)
	{
		this.faultCodeFMI = fMI;
	}

	public void setFaultCodeFaultCode(String faultCode)
	{
		this.faultCodeFaultCode = faultCode;
	}

	public void setFaultCodeFreezeFrameNumber(String freezeFrameNumber)
	{
		this.faultCodeFreezeFrameNumber = freezeFrameNumber;
	}

	public void setFaultCodeLabelAndDescription(String labelAndDescription)
	{
		this.faultCodeLabelAndDescription = labelAndDescription;
	}

	public void setFaultCodeOBDRelavent(String oBDRelavent)
	{
		this.faultCodeOBDRelavent = oBDRelavent;
	}

	public void setFaultCodeSPN(String sPN)
	{
		this.faultCodeSPN = sPN;
	}

}
