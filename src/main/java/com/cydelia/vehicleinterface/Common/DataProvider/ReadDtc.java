/*
 * Builds and sends three diagnostic requests over the transport and recording given to the
 * constructor: clear fault codes, read the VIN, and report fault codes by a status mask. Each
 * method chooses a service identifier, asks the transport for the request bytes, and sends them
 * with the recording. It then passes the same identifier and the raw reply to
 * DiagnosisResponseHandler, which yields the returned response. For the VIN and fault-code reads
 * the identifier depends on whether the ECU protocol string equals the UDS or the KWP2000 enum
 * name. The request bytes themselves come from the transport whatever the protocol.
 */
package com.cydelia.vehicleinterface.Common.DataProvider;

import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponse;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponseByteArray;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IECUCommunication;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IECUDetails;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IReadDtc;
import com.cydelia.vehicleinterface.Common.Utils.Utils.DiagnosticUtils.DiagnosisResponse;
import com.cydelia.vehicleinterface.IDiagnosisRecording;
import com.cydelia.vehicleinterface.LoggerFramework.Frameworks.ILogManager;

public class ReadDtc implements IReadDtc {
    private ILogManager _logger;
    private IECUCommunication _udsTransport;
    private IDiagnosisRecording _recording;
    private final int WRITETIMEOUT = 3000;
    private final int READTIMEOUT = 2500;

    public ReadDtc(IECUCommunication _udsTransport,ILogManager _logger, IDiagnosisRecording recording) {
        this._logger = _logger;
        this._recording = recording;
        this._udsTransport = _udsTransport;
    }

    @Override
    public IDiagnosisResponseByteArray ClearDTC() {
        // Clearing uses one fixed identifier for every protocol, and the bytes come from
        // sendClearRequestBytes.
        byte requestServiceId = IDiagnosisResponse.DiagnosisRequest.ClearDTCRequest.getValue();
        byte[] request =_udsTransport.sendClearRequestBytes();
        return DiagnosisResponse.DiagnosisResponseHandler.HandleDiagnosisResponse(requestServiceId, this._udsTransport.Send(request,this._recording, requestServiceId));
    }

    @Override
    public IDiagnosisResponseByteArray ReadVIN(IECUDetails eCUDetails) {
        // Stays zero when the protocol is neither UDS nor KWP2000, and zero is then what Send and
        // the handler receive.
        byte requestServiceId = 00;

            // The nested name tests below belong only to the KWP2000 branch, and && groups before
            // || so each line is one name test. The EDC with 16 or 17, EGC with 10, or exactly
            // "EDC" tests come before the EDC-with-15 test. Example: "EDC17C" and any unmatched
            // name give KWPEDC16ReadDatabyIdentifierRequest, while "EDC15C" gives
            // KWPReadDatabyIdentifierRequest.
            if(eCUDetails.getECUProtocol().equals(IDiagnosisResponse.ECUProtocol.UDS.name()))
                requestServiceId = IDiagnosisResponse.DiagnosisRequest.ReadDatabyIdentifierRequest.getValue();
            else if(eCUDetails.getECUProtocol().equals(IDiagnosisResponse.ECUProtocol.KWP2000.name()))
                if(eCUDetails.getECUName().contains("EDC") && eCUDetails.getECUName().contains("16") ||
                        eCUDetails.getECUName().contains("EDC") && eCUDetails.getECUName().contains("17") ||
                        eCUDetails.getECUName().contains("EGC") && eCUDetails.getECUName().contains("10") ||
                        eCUDetails.getECUName().equals("EDC")){
                    requestServiceId = IDiagnosisResponse.DiagnosisRequest.KWPEDC16ReadDatabyIdentifierRequest.getValue();
                }else if(eCUDetails.getECUName().contains("EDC") && eCUDetails.getECUName().contains("15")){
                    requestServiceId = IDiagnosisResponse.DiagnosisRequest.KWPReadDatabyIdentifierRequest.getValue();
                } else{
                    requestServiceId = IDiagnosisResponse.DiagnosisRequest.KWPEDC16ReadDatabyIdentifierRequest.getValue();
                }
        byte[] request =_udsTransport.sendReadVINRequestBytes();
        return DiagnosisResponse.DiagnosisResponseHandler.HandleDiagnosisResponse(requestServiceId, this._udsTransport.Send(request,this._recording, requestServiceId));
    }

    @Override
    public IDiagnosisResponseByteArray ReportDTCByStatusMask(byte dtcStatusToMask, IECUDetails eCUDetails) {
        byte requestServiceId = 00;
        if(eCUDetails.getECUProtocol().equals(IDiagnosisResponse.ECUProtocol.UDS.name()))
            requestServiceId = IDiagnosisResponse.DiagnosisRequest.DTCRequest.getValue();
        else if(eCUDetails.getECUProtocol().equals(IDiagnosisResponse.ECUProtocol.KWP2000.name()))
            requestServiceId = IDiagnosisResponse.DiagnosisRequest.KWPDTCRequest.getValue();

        // The status mask goes to the transport, which builds the request bytes from it.
        byte[] request =_udsTransport.sendRequestBytes(dtcStatusToMask);
        return DiagnosisResponse.DiagnosisResponseHandler.HandleDiagnosisResponse(requestServiceId, this._udsTransport.Send(request,this._recording, requestServiceId));
    }

    public IDiagnosisResponseByteArray ReportDtcSnapshotRecordByDtcNumber(int DTCMaskRecord, byte DTCSnapshotRecordNumber) {
        return null;
    }
}
