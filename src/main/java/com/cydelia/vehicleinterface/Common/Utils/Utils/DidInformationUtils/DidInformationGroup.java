/*
 * Holds one DID byte array together with a status text and a GUI check flag, all set by the
 * caller.
 */
package com.cydelia.vehicleinterface.Common.Utils.Utils.DidInformationUtils;

import com.cydelia.vehicleinterface.LoggerFramework.Frameworks.ILogManager;

public class DidInformationGroup  {
	
	private ILogManager _logger;
	private byte[] _didBytes;
	
	private String privateStatus;
	public final String getStatus()
	{
		return privateStatus;
	}
	public final void setStatus(String value)
	{
		privateStatus = value;
	}
	/**
	 * Defaults to false until setIsCheckedOnGui runs.
	 */
	private boolean privateIsCheckedOnGui;
	public final boolean getIsCheckedOnGui()
	{
		return privateIsCheckedOnGui;
	}
	public final void setIsCheckedOnGui(boolean value)
	{
		privateIsCheckedOnGui = value;
	}

	public final byte[] getDidBytes()
	{
		return _didBytes;
	}
	/**
	 * Keeps the caller's array reference, so later changes to that array show through getDidBytes.
	 */
	public final void setDidBytes(byte[] value)
	{
		_didBytes = value;
	}

}
