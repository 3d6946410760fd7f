/*
 * Reads DTC data from one ECU through the provider's getReadDtc() object. ReadDtcStatus sends a
 * report-by-status-mask request with the stored mask and ECU. On a positive reply it hands the
 * data bytes to the ECU object's KWP2000 or UDS parser, picked by the protocol name. ClearDtc and
 * ReadVIN pass the provider's result straight through.
 */
package com.cydelia.vehicleinterface.DTCandFault.Managers;

import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponse;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponseByteArray;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IECUDetails;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IVehicleDiagnosisProvider;
import com.cydelia.vehicleinterface.Common.Frameworks.ParametersFramework.DtcParameter;
import com.cydelia.vehicleinterface.DTCandFault.Frameworks.IDtcAndFaultsStatusReader;
import com.cydelia.vehicleinterface.LoggerFramework.Frameworks.ILogManager;

import java.util.List;

public class OnlineDtcAndFaultsStatusReader implements IDtcAndFaultsStatusReader {
	private IVehicleDiagnosisProvider _diagProvider;
    private ILogManager _logger;
    private String _logPath;
    private IECUDetails _ecuobj;
    /**
     * Fixed at construction and sent with every ReportDTCByStatusMask call.
     */
    private byte _dtcMask;

    public OnlineDtcAndFaultsStatusReader(byte dtcMask,String logPath, IVehicleDiagnosisProvider diagProvider, ILogManager logger,IECUDetails ecuobj)
    {
        _diagProvider = diagProvider;
        _logger = logger;
        _logPath = logPath;
        _dtcMask = dtcMask;
        _ecuobj = ecuobj;
    }

	@Override
	public IDiagnosisResponseByteArray ClearDtc() {
		// Unlike ReadVIN, this does not pass the ECU object to the provider.
		return _diagProvider.getReadDtc().ClearDTC();
	}

	@Override
	public List<DtcParameter> ReadDtcStatus() {
		// getECUProtocol must return non-null, because equals is called on it below; it is matched
		// case-sensitively against the enum constant names.
		String protocol = this._ecuobj.getECUProtocol();
        IDiagnosisResponse response = _diagProvider.getReadDtc().ReportDTCByStatusMask(_dtcMask, _ecuobj);

        if (response.getResponseType() == IDiagnosisResponse.DiagnosisResponseTypes.PositiveResponse)
        {
        	byte[] bytes = response.getData();
            IECUDetails ecuobj = this._ecuobj;
            // A KWP2000 name sends the bytes to SetKWPDTCCodeTypes, and a UDS name sends them to
            // SetDTCCodeTypes.
            if (protocol.equals(IDiagnosisResponse.ECUProtocol.KWP2000.name()))
            {
                List<DtcParameter> lstDtcParams = ecuobj.SetKWPDTCCodeTypes(bytes);
                return lstDtcParams;
            }
            if (protocol.equals(IDiagnosisResponse.ECUProtocol.UDS.name()))
            {
                List<DtcParameter> lstDtcParams = ecuobj.SetDTCCodeTypes(bytes);
                return lstDtcParams;
            }
        }
        // Null, not an empty list, is returned when the reply is not positive or when the protocol
        // matches neither name, so callers must check for it.
        return null;
	}
		
	@Override
	public IDiagnosisResponseByteArray ReadVIN() {
		return _diagProvider.getReadDtc().ReadVIN(_ecuobj);
	}

}
