/*
 * ECU transport contract: initialize and start a channel, set or stop a request/response filter,
 * build session, clear and VIN request bytes, and send raw bytes.
 */
package com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework;

import com.cydelia.vehicleinterface.IDiagnosisRecording;

public interface IECUCommunication {
    boolean DeInitialize();
    boolean Initialize();
    boolean SetFillter(byte[] requestMsg,byte[] responseMsg);
    boolean StopFilter();
    byte[] sendRequestBytes(byte sessionType);
    byte[] sendClearRequestBytes();
    byte[] sendReadVINRequestBytes();
     boolean Start(int communicationMode);
    boolean Stop();
    /**
     * DidParamValDecoder passes the request's service byte as saveRequestType and receives the raw
     * reply bytes.
     */
    byte[] Send(byte[] sendData,IDiagnosisRecording loggingRecording, byte saveRequestType);

    public void ChangeRequestResponseId(byte[] requesID,byte[] ResponseId);
}
