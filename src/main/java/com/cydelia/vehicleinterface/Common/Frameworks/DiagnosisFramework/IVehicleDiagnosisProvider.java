/*
 * Extends the diagnosis provider with an injectable ECU transport, DID parameter writes by name
 * and value for an ECU and subnet, reads by identifier with an expected response type, and
 * clearing by DTC group.
 */
package com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework;

import com.cydelia.vehicleinterface.DataLayer.ECU;
import com.cydelia.vehicleinterface.IDiagnosisRecording;
import com.cydelia.vehicleinterface.LoggerFramework.Frameworks.ILogManager;

public interface IVehicleDiagnosisProvider  extends IDiagnosisProvider{
     /**
      * Interface fields are implicitly static final, so Recording and Logger are constants fixed
      * at null for every implementer.
      */
     IDiagnosisRecording Recording=null;
    ILogManager Logger=null;
    void SetUdsTransport(IECUCommunication tport);
    byte[] SetValueForParametersInDid(String oParameter, String oValue, String oSubNet, ECU ecu);
    IDiagnosisResponseByteArray ReadDataByIdentifier(byte[] DataIdentifier, byte expectedResponseType);
    IDiagnosisResponseByteArray ClearDiagnosticInformation(int GroupOfDTC);

    @Override
    IReadDtc getReadDtc();
}
