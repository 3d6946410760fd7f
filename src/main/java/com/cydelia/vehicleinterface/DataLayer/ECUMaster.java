/*
 * Collects ECU objects in insertion order; getECU returns the live list, not a copy.
 */
package com.cydelia.vehicleinterface.DataLayer;

import java.util.ArrayList;
import java.util.List;

public class ECUMaster
{
	public List<ECU> ecu = new ArrayList<ECU>();

	public List<ECU> getECU()
	{
		return ecu;
	}
	
	public void add (ECU ecu){
		this.ecu.add(ecu);
	}
}
