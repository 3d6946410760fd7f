/*
 * Reads DTC status as a list, and clears DTCs and reads the VIN as decoded diagnosis responses.
 */
package com.cydelia.vehicleinterface.DTCandFault.Frameworks;

import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponseByteArray;
import com.cydelia.vehicleinterface.Common.Frameworks.ParametersFramework.DtcParameter;

import java.util.List;

public interface IDtcAndFaultsStatusReader {
	List<DtcParameter> ReadDtcStatus();
	IDiagnosisResponseByteArray ClearDtc();
    IDiagnosisResponseByteArray ReadVIN();
}
