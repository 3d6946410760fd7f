/*
 * Wraps an ECU details object so that a DTC status byte is turned into status text by its
 * GetStatusofDTC.
 */
package com.cydelia.vehicleinterface.DTCandFault.Utils;

import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IECUDetails;

public class DtcAndFaultsBytesProcessor {
	private IECUDetails ecuobj;
	public DtcAndFaultsBytesProcessor(IECUDetails ecuobj)
	{
		this.ecuobj = ecuobj;
	}
	public String GetStatusPerDtcId(byte statusByteId)
	{
	    return this.ecuobj.GetStatusofDTC(statusByteId);
	}
}
