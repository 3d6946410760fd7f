package com.cydelia.vehicleinterface.DataLayer;

/**
 * A mutable record for a single LID. All of its fields are public and have no accessors.
 */
public class LIDDetails
{
	/**
	 * LID Number
	 */
	public String LIDNumber;

	/**
	 * LID Value
	 */
	public String LIDValue;

	/**
	 * LIDLength
	 */
	public String LIDLength;

	/**
	 * LIDGroupName
	 */
	public String LIDGroupName;

	/**
	 * LIDUnit
	 */
	public String LIDUnit;

	/**
	 * byte orders
	 */
	public String LIDByteOrder;

	/**
	 * LIDReferenceID
	 */
	public String LIDReferenceID;

	/**
	 * ECUName
	 */
	public String ECUName;

	/**
	 * LidDescription
	 */
	public String LidDescription;

	/**
	 * LIDReadServiceId
	 */
	public String LIDReadServiceId;

	/**
	 * LIDWriteServiceId
	 */
	public String LIDWriteServiceId;

	/**
	 * ServiceId
	 */
	public String LIDServiceId;

	/**
	 * ValueIndex
	 */
	public int ValueIndex;

	/**
	 * PreviousValue
	 */
	public String LIDPreviousValue;

}
