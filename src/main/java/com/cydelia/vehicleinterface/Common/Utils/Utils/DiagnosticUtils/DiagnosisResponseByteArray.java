/*
 * Merges the DiagnosisResponse fields with the IDiagnosisResponseByteArray type, so one object
 * serves both.
 */
package com.cydelia.vehicleinterface.Common.Utils.Utils.DiagnosticUtils;

import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponseByteArray;

public class DiagnosisResponseByteArray extends DiagnosisResponse implements IDiagnosisResponseByteArray {
	
	public static byte[] dataBytes;

}
