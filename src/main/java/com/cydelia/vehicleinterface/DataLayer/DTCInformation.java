/*
 * Public-field record of one DTC: ECU, faultCodeStaus and DTCDesc start empty, DTC starts null,
 * and the byte fields start at zero.
 */
package com.cydelia.vehicleinterface.DataLayer;

public class DTCInformation {
	public String 	ECU 			= "";
	public String 	DTC;
	public byte 	DTCStatus;
	public byte 	SnapRecordNumber;
	public String   faultCodeStaus  =   "";
	public String 	DTCDesc = ""; 
	
}
