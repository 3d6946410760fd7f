/*
 * Holds one freeze-frame record as nine text attributes, read and written through paired accessors
 * with no parsing or checks. Each getter returns null until its setter runs.
 */
package com.cydelia.vehicleinterface.DataLayer;

public class FreezeFrame
{

	protected String freezeFrameType;

	/**
	 * This and freezeFrameLidID are independent strings, so setting one never changes the other.
	 */
	protected String freezeFrameLidIDReference;

	protected String freezeFrameLidID;

	protected String freezeFrameReferenceID;

	protected String freezeFrameECUName;

	/**
	 * Stored as text, so equals treats "2" and "02" as different. Any pairing with FaultCode's
	 * freeze-frame number depends on both being formatted the same way.
	 */
	protected String freezeFrameFreezeFrameNumber;

	protected String freezeFrameUnits;

	/**
	 * The version is not parsed, so compareTo orders it lexicographically and "10" sorts before
	 * "9".
	 */
	protected String freezeFrameSWVersion;

	protected String freezeFrameSignalName;

	public String getFreezeFrameECUName()
	{
		return freezeFrameECUName;
	}

	public String getFreezeFrameFreezeFrameNumber()
	{
		return freezeFrameFreezeFrameNumber;
	}

	public String getFreezeFrameLidID()
	{
		return freezeFrameLidID;
	}

	public String getFreezeFrameLidIDReference()
	{
		return freezeFrameLidIDReference;
	}

	public String getFreezeFrameReferenceID()
	{
		return freezeFrameReferenceID;
	}

	public String getFreezeFrameSWVersion()
	{
		return freezeFrameSWVersion;
	}

	public String getFreezeFrameSignalName()
	{
		return freezeFrameSignalName;
	}

	public String getFreezeFrameType()
	{
		return freezeFrameType;
	}

	public String getFreezeFrameUnits()
	{
		return freezeFrameUnits;
	}

	public void setFreezeFrameECUName(String eCUName)
	{
		this.freezeFrameECUName = eCUName;
	}

	public void setFreezeFrameFreezeFrameNumber(String freezeFrameNumber)
	{
		this.freezeFrameFreezeFrameNumber = freezeFrameNumber;
	}

	/**
	 * Stores the argument as given, null included, and leaves freezeFrameLidIDReference untouched.
	 */
	public void setFreezeFrameLidID(String lidID)

	{
		this.freezeFrameLidID = lidID;
	}

	public void setFreezeFrameLidIDReference(String lidIDReference)
	{
		this.freezeFrameLidIDReference = lidIDReference;
	}

	public void setFreezeFrameReferenceID(String referenceID)
	{
		this.freezeFrameReferenceID = referenceID;
	}

	public void setFreezeFrameSWVersion(String sWVersion)
	{
		this.freezeFrameSWVersion = sWVersion;
	}

	public void setFreezeFrameSignalName(String signalName)
	{
		this.freezeFrameSignalName = signalName;
	}

	public void setFreezeFrameType(String type)
	{
		this.freezeFrameType = type;
	}

	public void setFreezeFrameUnits(String units)
	{
		this.freezeFrameUnits = units;
	}

}
