/*
 * Holds one ECU's configuration as plain attributes, filled through setters and read back through
 * matching getters. Every attribute is a String except ecuotaecuName, which is an Object. Nothing
 * is parsed, checked or defaulted, so each getter returns null until its setter has run and
 * otherwise returns exactly what was last stored. ECUMaster collects these objects in a list.
 */
package com.cydelia.vehicleinterface.DataLayer;

public class ECU
{
	/**
	 * The fields are protected, so subclasses and classes in this package can write them directly
	 * and bypass the setters.
	 */
	protected String ecuDataSet;

	protected String ecuecuName;

	protected String ecuecuGroup;

	/**
	 * Stored as whatever text the setter receives. Any numeric use needs parsing by the caller,
	 * and malformed text fails there rather than here.
	 */
	protected String ecuecuSourceIDHEX;

	protected String ecuFlashScriptName;

	protected String ecuDiagnostics;

	protected String ecuDescription;

	/**
	 * Kept as text as well, so "500000" and "500 k" are both accepted unchanged.
	 */
	protected String ecuBaudRate;

	protected String ecucvn;

	protected String ecuAutoDetect;

	protected String ecuSubnet;

	protected String ecuProtocol;

	protected String ecuDiagnosticSecurity;

	protected String ecuDisableCommunication;

	protected String ecuDiagnosticsRequestID;

	protected String ecuFlashing;

	/**
	 * This is the only non-String attribute and it accepts any type, so readers must cast what
	 * getECUOTAECUName returns and get a ClassCastException if a different type was stored.
	 */
	protected Object ecuotaecuName;

	protected String ecueobdSupported;

	protected String ecuobdRequestID;

	protected String ecuCalibrationSupported;

	protected String ecuApplicationSupported;

	protected String ecuDetectionLID;

	/**
	 * The detection attributes from here on are separate strings, and this class keeps no rule
	 * tying them together, so a caller that sets one must also set the others it relies on.
	 */
	protected String ecuDetectionStartByteBit;

	protected String ecuDetectionLengthBytes;

	protected String ecuDetectionSID;

	protected String ecuDetectionPartNumber;

	protected String ecuSecurityDLLName;

	/**
	 * Getters hand back the stored reference. Strings are immutable, so callers can't alter the
	 * ECU through them, but the object in ecuotaecuName is returned as is and can be changed
	 * through that reference if its type is mutable.
	 */
	public String getECUApplicationSupported()
	{
		return ecuApplicationSupported;
	}

	public String getECUAutoDetect()
	{
		return ecuAutoDetect;
	}

	public String getECUBaudRate()
	{
		return ecuBaudRate;
	}

	public String getECUCVN()
	{
		return ecucvn;
	}

	public String getECUCalibrationSupported()
	{
		return ecuCalibrationSupported;
	}

	public String getECUDataSet()
	{
		return ecuDataSet;
	}

	public String getECUDescription()
	{
		return ecuDescription;
	}

	public String getECUDetectionLID()
	{
		return ecuDetectionLID;
	}

	public String getECUDetectionLengthBytes()
	{
		return ecuDetectionLengthBytes;
	}

	public String getECUDetectionPartNumber()
	{
		return ecuDetectionPartNumber;
	}

	public String getECUDetectionSID()
	{
		return ecuDetectionSID;
	}

	public String getECUDetectionStartByteBit()
	{
		return ecuDetectionStartByteBit;
	}

	public String getECUDiagnosticSecurity()
	{
		return ecuDiagnosticSecurity;
	}

	public String getECUDiagnostics()
	{
		return ecuDiagnostics;
	}

	public String getECUDiagnosticsRequestID()
	{
		return ecuDiagnosticsRequestID;
	}

	public String getECUDisableCommunication()
	{
		return ecuDisableCommunication;
	}

	public String getECUECUGroup()
	{
		return ecuecuGroup;
	}

	public String getECUECUName()
	{
		return ecuecuName;
	}

	public String getECUECUSourceIDHEX()
	{
		return ecuecuSourceIDHEX;
	}

	public String getECUEOBDSupported()
	{
		return ecueobdSupported;
	}

	public String getECUFlashScriptName()
	{
		return ecuFlashScriptName;
	}

	public String getECUFlashing()
	{
		return ecuFlashing;
	}

	public String getECUOBDRequestID()
	{
		return ecuobdRequestID;
	}

	public Object getECUOTAECUName()
	{
		return ecuotaecuName;
	}

	public String getECUProtocol()
	{
		return ecuProtocol;
	}

	public String getECUSecurityDLLName()
	{
		return ecuSecurityDLLName;
	}

	public String getECUSubnet()
	{
		return ecuSubnet;
	}

	/**
	 * Setters store the argument without checks: null clears the attribute, and the latest call
	 * wins.
	 */
	public void setECUApplicationSupported(String applicationSupported)
	{
		this.ecuApplicationSupported = applicationSupported;
	}

	public void setECUAutoDetect(String autoDetect)
	{
		this.ecuAutoDetect = autoDetect;
	}

	public void setECUBaudRate(String baudRate)
	{
		this.ecuBaudRate = baudRate;
	}

	public void setECUCVN(String cvn)
	{
		this.ecucvn = cvn;
	}

	public void setECUCalibrationSupported(String calibrationSupported)
	{
		this.ecuCalibrationSupported = calibrationSupported;
	}

	public void setECUDataSet(String dataSet1)
	{
		this.ecuDataSet = dataSet1;
	}

	public void setECUDescription(String description)
	{
		this.ecuDescription = description;
	}

	public void setECUDetectionLID(String detectionLID)
	{
		this.ecuDetectionLID = detectionLID;
	}

	public void setECUDetectionLengthBytes(String detectionLengthBytes)
	{
		this.ecuDetectionLengthBytes = detectionLengthBytes;
	}

	public void setECUDetectionPartNumber(String detectionPartNumber)
	{
		this.ecuDetectionPartNumber = detectionPartNumber;
	}

	public void setECUDetectionSID(String detectionSID)
	{
		this.ecuDetectionSID = detectionSID;
	}

	public void setECUDetectionStartByteBit(
			String detectionStartByteBit)
	{
		this.ecuDetectionStartByteBit = detectionStartByteBit;
	}

	public void setECUDiagnosticSecurity(String diagnosticSecurity)
	{
		this.ecuDiagnosticSecurity = diagnosticSecurity;
	}

	public void setECUDiagnostics(String diagnostics)
	{
		this.ecuDiagnostics = diagnostics;
	}

	public void setECUDiagnosticsRequestID(String requestID)
	{
		this.ecuDiagnosticsRequestID = requestID;
	}

	public void setECUDisableCommunication(String disableCommunication)
	{
		this.ecuDisableCommunication = disableCommunication;
	}

	public void setECUECUGroup(String ecuGroup)
	{
		this.ecuecuGroup = ecuGroup;
	}

	public void setECUECUName(String name)
	{
		this.ecuecuName = name;
	}

	public void setECUECUSourceIDHEX(String sourceIDHEX)
	{
		this.ecuecuSourceIDHEX = sourceIDHEX;
	}

	public void setECUEOBDSupported(String obdsupported)
	{
		this.ecueobdSupported = obdsupported;
	}

	public void setECUFlashScriptName(String scriptName)
	{
		this.ecuFlashScriptName = scriptName;
	}

	public void setECUFlashing(String flashing)
	{
		this.ecuFlashing = flashing;
	}

	public void setECUOBDRequestID(String obdrequestID)
	{
		this.ecuobdRequestID = obdrequestID;
	}

	/**
	 * Accepts any Object, including null; readers face the casting rule noted on ecuotaecuName.
	 */
	public void setECUOTAECUName(Object oTAECUName)
	{
		this.ecuotaecuName = oTAECUName;
	}

	public void setECUProtocol(String protocol)
	{
		this.ecuProtocol = protocol;
	}

	public void setECUSecurityDLLName(String securityDLLName)
	{
		this.ecuSecurityDLLName = securityDLLName;
	}

	public void setECUSubnet(String subnet)
	{
		this.ecuSubnet = subnet;
	}

}
