/*
 * Holds one record of three text attributes and two numeric size fields, set and read through
 * paired accessors with no checks.
 */
package com.cydelia.vehicleinterface.DataLayer;

public class Identical
{

	protected String identicalReferenceID;

	protected String identicalDefaultValue;

	protected String identicalType;

	/**
	 * Kept as a float, so fractional values are binary approximations; for example, 0.1f is not
	 * exactly 0.1.
	 */
	protected float identicalSizeByteBit;

	/**
	 * A short holds -32768 to 32767, so a caller that casts the int 40000 into setIdenticalSize
	 * stores -25536.
	 */
	protected short identicalSize;

	public String getIdenticalDefaultValue()
	{
		return identicalDefaultValue;
	}

	public String getIdenticalReferenceID()
	{
		return identicalReferenceID;
	}

	public short getIdenticalSize()
	{
		return identicalSize;
	}

	public float getIdenticalSizeByteBit()
	{
		return identicalSizeByteBit;
	}

	public String getIdenticalType()
	{
		return identicalType;
	}

	public void setIdenticalDefaultValue(String defaultValue)
	{
		this.identicalDefaultValue = defaultValue;
	}

	public void setIdenticalReferenceID(String referenceID)
	{
		this.identicalReferenceID = referenceID;
	}

	public void setIdenticalSize(short size)
	{
		this.identicalSize = size;
	}

	public void setIdenticalSizeByteBit(float sizeByteBit)
	{
		this.identicalSizeByteBit = sizeByteBit;
	}

	public void setIdenticalType(String type)
	{
		this.identicalType = type;
	}

}
