/*
 * Sends data-identifier requests through the shared transport and a recording created per
 * provider, wrapping each raw reply with DiagnosisResponseHandler. ReadDataByIdentifier is the
 * single send path: WriteDataByIdentifier and SetValueForParametersInDid build complete request
 * bytes and route them through it. SetValueForParametersInDid turns hex strings into a KWP2000 or
 * UDS read and tries once more on a non-positive reply. getReadDtc lazily builds one ReadDtc that
 * takes the transport, logger and recording present at that moment.
 */
package com.cydelia.vehicleinterface.Common.DataProvider;

import android.util.Log;

import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponse;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponseByteArray;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IECUCommunication;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IReadDtc;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IVehicleDiagnosisProvider;
import com.cydelia.vehicleinterface.Common.Utils.Utils.DiagnosticUtils.DiagnosisResponse;
import com.cydelia.vehicleinterface.DataLayer.ECU;
import com.cydelia.vehicleinterface.DiagnosisRecording;
import com.cydelia.vehicleinterface.IDiagnosisRecording;
import com.cydelia.vehicleinterface.LoggerFramework.Frameworks.ILogManager;
import com.cydelia.vehicleinterface.Utilis.NumericConversionUtils;

/**
 * Reads and writes data identifiers through a transport that must be set with SetUdsTransport
 * before any request. Until then _udsTransport is null.
 */
public class VehicleDiagnosisProvider  implements IVehicleDiagnosisProvider{

    /**
     * Holds the same object as _recording, so a ReadDtc from getReadDtc records into this
     * provider's recording.
     */
    public IDiagnosisRecording Recording;
    private static final String TAG = VehicleDiagnosisProvider.class.getCanonicalName();
    private ILogManager privateLogger;
    private IECUCommunication _udsTransport;
    private IReadDtc _readDtc;
    private IDiagnosisRecording _recording;

    public VehicleDiagnosisProvider(){
        // _recording has no initializer, so each provider gets its own new DiagnosisRecording
        // here.
        if(_recording == null)
            _recording = new DiagnosisRecording();
        Recording = _recording;
    }

    @Override
    public IDiagnosisResponseByteArray ReadDataByIdentifier(byte[] identifier, byte requestServiceId) {
        // The identifier argument is the complete request, service byte included. requestServiceId
        // is passed alongside to both Send and the handler.
        return DiagnosisResponse.DiagnosisResponseHandler.HandleDiagnosisResponse(requestServiceId, this._udsTransport.Send(identifier, this._recording, requestServiceId));
    }

    @Override
    public IDiagnosisResponseByteArray WriteDataByIdentifier(short dataIdentifier, byte[] data) {
        // UDS write: service 2E, the two identifier bytes, then the data, sent as the reads are.
        byte[] request = new byte[3 + data.length];
        request[0] = (byte) 0x2E;
        // Example: 0xF190 with a 17-byte VIN gives a 20-byte request 2E F1 90 followed by the VIN
        // bytes.
        request[1] = (byte) (dataIdentifier >> 8);
        request[2] = (byte) dataIdentifier;
        System.arraycopy(data, 0, request, 3, data.length);
        return ReadDataByIdentifier(request, request[0]);
    }

    @Override
    public IDiagnosisResponseByteArray ClearDiagnosticInformation(int DTCMask) {
        return null;
    }

    @Override
    public IDiagnosisResponseByteArray TesterPresent(boolean isSuppressResponse) {
        return null;
    }

    @Override
    public void SetUdsTransport(IECUCommunication transport) {
        // A ReadDtc already built by getReadDtc keeps the transport it was given and does not see
        // this change.
        _udsTransport = transport;

    }


    @Override
    public byte[] SetValueForParametersInDid(String DID, String dataLenght, String data,ECU ecu) {
        byte[] did = NumericConversionUtils.hexStringToByteArray(DID);
        byte[] payload = NumericConversionUtils.hexStringToByteArray(data);

        byte requestServiceId = 00;
        // dataLenght is parsed as decimal, and a non-number throws NumberFormatException.
        int length =  Integer.parseInt(dataLenght);
        // Left-pad the identifier with zero bytes up to the requested length
        if(length !=0 && (length > did.length)) {
            byte[] temp = new byte[length];
            int i,j;
            for(i = 0 ; i< length - did.length ; i++){
                temp[i] = (byte)0x00;
            }
            for(j = 0 ; j< did.length ; j++,i++){
                temp[i] = did[j];
            }
            did =  new byte[length];
            System.arraycopy(temp,0,did,0,length);
        }
        byte[] buffer = null;
        if(ecu.getECUProtocol().equals(IDiagnosisResponse.ECUProtocol.KWP2000.name()))
        {
            // Length 1 sends 0x21 and the first identifier byte. Any other length, and the UDS
            // branch, use the first two bytes, so did needs at least two bytes there.
            if(length == 1)
            {
                buffer = new byte[]{(byte) 0x21, did[0]};
            }
            else {
                buffer = new byte[3];
                buffer[0] = (byte) 0x21;
                buffer[1] = did[0];
                buffer[2] =did[1];
            }
            requestServiceId = IDiagnosisResponse.DiagnosisRequest.KWPReadDatabyIdentifierRequest.getValue();
        }
        else {
            buffer = new byte[3];
            buffer[0] = (byte) 0x22;
            buffer[1] = did[0];
            buffer[2] = did[1];
            requestServiceId = IDiagnosisResponse.DiagnosisRequest.ReadDatabyIdentifierRequest.getValue();
        }
        DID.length();
        IDiagnosisResponse response = ReadDataByIdentifier(buffer, requestServiceId);

        if (response.getResponseType() == IDiagnosisResponse.DiagnosisResponseTypes.PositiveResponse)
        {
            return  response.getData();
        }
        else{
            // Read DID again
            response = ReadDataByIdentifier(buffer, requestServiceId);
            if(response.getResponseType() == IDiagnosisResponse.DiagnosisResponseTypes.PositiveResponse)
                return response.getData();
            else
                Log.d(TAG,"DID - " + DID +
                        "ResponseType" + response.getResponseType());
            return null;
        }
    }

    public  ILogManager getLogger(){
        return privateLogger;
    }

    @Override
    public IReadDtc getReadDtc() {

        // Built once, so later calls return the same instance even after SetUdsTransport or
        // setLogger change the provider.
        if (_readDtc == null)
            _readDtc = new ReadDtc(_udsTransport, this.getLogger(), Recording);

        return _readDtc;
    }

    public IDiagnosisRecording getRecording(){

        return Recording;
    }
    public void setLogger(ILogManager logger){
        this.privateLogger = logger;
    }

}
