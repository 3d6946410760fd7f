/*
 * getFaultCode creates the FaultCode list on its first call and then returns that same live list,
 * never null; callers add entries through it.
 */
package com.cydelia.vehicleinterface.DataLayer;

import java.util.ArrayList;
import java.util.List;

public class FaultCodeMaster
{

	protected List<FaultCode> faultCode;

	public List<FaultCode> getFaultCode()
	{
		if (faultCode == null)
		{
			faultCode = new ArrayList<FaultCode>();
		}
		return this.faultCode;
	}

}
