/*
 * DTC service contract: report DTCs matching a status mask for an ECU, clear DTCs, and read the
 * VIN.
 */
package com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework;

public interface IReadDtc {
    IDiagnosisResponseByteArray ReportDTCByStatusMask(byte dtcStatusMaskValue, IECUDetails iuDetails);
    IDiagnosisResponseByteArray ClearDTC();

    IDiagnosisResponseByteArray ReadVIN(IECUDetails IECUDetails);

}
