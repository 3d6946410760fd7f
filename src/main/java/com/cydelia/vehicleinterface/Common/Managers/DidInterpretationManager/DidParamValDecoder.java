/*
 * Builds a diagnostic request from two hex strings, sends it over the ECU transport and classifies
 * the reply. SetValueForParametersInDid decodes targetReply into the bytes placed after the
 * service byte, and takes that service byte from the first decoded byte of Request, falling back
 * to ReadDataByIdentifier. The frame goes through IECUCommunication.Send with the shared
 * recording, and the raw reply is passed to DiagnosisResponseHandler together with the same
 * service byte.
 */
package com.cydelia.vehicleinterface.Common.Managers.DidInterpretationManager;

import android.util.Pair;

import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponse;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IECUCommunication;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IVehicleDiagnosisProvider;
import com.cydelia.vehicleinterface.Common.Frameworks.ParametersFramework.IParameter;
import com.cydelia.vehicleinterface.Common.Utils.Utils.DiagnosticUtils.DiagnosisResponse;
import com.cydelia.vehicleinterface.IDiagnosisRecording;
import com.cydelia.vehicleinterface.LoggerFramework.Frameworks.ILogManager;
import com.cydelia.vehicleinterface.Utilis.NumericConversionUtils;

import java.util.List;

public class DidParamValDecoder {
    private IVehicleDiagnosisProvider _ivehicleDaignosisProvider;
    private ILogManager _ilogManager;
    private IDiagnosisRecording _diagnosisRecording;
    private IECUCommunication _udsTransport;
    /**
     * Takes the provider, transport, logger and recording in that order; sending uses the
     * transport and the recording.
     */
    public DidParamValDecoder (IVehicleDiagnosisProvider vehicleDiagnosisProvider, IECUCommunication tranport, ILogManager logManager, IDiagnosisRecording diagnosisRecording) {
        _ivehicleDaignosisProvider = vehicleDiagnosisProvider;
        _ilogManager = logManager;
        _diagnosisRecording = diagnosisRecording;
        _udsTransport = tranport;

    }
    /**
     * targetReply and Request are hex strings; ParaMaxdatalen is a byte count, where 0 turns the
     * padding step off.
     */
    public Pair<byte[],String> SetValueForParametersInDid(String targetReply,
                                                                        int ParaMaxdatalen, String Request) {

        byte[] RequestInHash = NumericConversionUtils.hexStringToByteArray(targetReply);
        byte[] ParamValByteArray= NumericConversionUtils.hexStringToByteArray(Request);

        if ((ParaMaxdatalen != 0) && (ParaMaxdatalen > RequestInHash.length))
        {
            // left-pad the request bytes with zeros up to the maximum data length
            byte[] ParamValByte =new byte[ParaMaxdatalen];
            int i=0;
            // i is declared outside the loop so the copy loop resumes where zero-filling stopped;
            // with a maximum of 4 and target bytes F1 90, i ends at 2 and the result is 00 00 F1
            // 90.
            for(i=0;i<(ParaMaxdatalen-RequestInHash.length);i++)
            {
               ParamValByte[i] = (byte) 0;
            }

            for(int j=0;j<RequestInHash.length;j++)
            {
                ParamValByte[i]=RequestInHash[j];
                i++;
            }
            System.arraycopy(ParamValByte, 0, new byte[ParaMaxdatalen], 0, ParaMaxdatalen);
        }
        byte[] data;
        // An empty targetReply leaves room only for the service byte.
        if(targetReply.length()>0)
        {
            data=new byte[targetReply.length()+1];
        }
        else
        {
            data=new byte[1];
        }
        // Java bytes are signed, so a first byte of 0x00 or anything from 0x80 up (0x9A reads as
        // -102) counts as not positive.
        byte serviceIdentifier = ParamValByteArray[0];
        if (serviceIdentifier <= 0)
        {
            // fall back to the ReadDataByIdentifier service
            serviceIdentifier = IDiagnosisResponse.DiagnosisRequest.ReadDatabyIdentifierRequest.getValue();
        }
        data[0] = serviceIdentifier;
        // This guard matches the sizing branch above, so an empty target sends the service byte
        // alone.
        if(targetReply.length()>0)
        {
            System.arraycopy(RequestInHash, 0, data, 1, RequestInHash.length);
        }

        // The service byte also serves as the save-request type handed over with the recording.
        byte[] result = _udsTransport.Send(data,_diagnosisRecording,serviceIdentifier);

        // The reply is classified against the same service byte that was sent.
        IDiagnosisResponse idiagResponse = DiagnosisResponse.DiagnosisResponseHandler.HandleDiagnosisResponse(serviceIdentifier,result);

        if(idiagResponse.getResponseType()==IDiagnosisResponse.DiagnosisResponseTypes.PositiveResponse)
        {
            idiagResponse.getData();
        }
        return null;
    }
    public static void SetValueForEachDidElement(List<IParameter> parameters, byte[] simulatedResponse) {
    }
}
