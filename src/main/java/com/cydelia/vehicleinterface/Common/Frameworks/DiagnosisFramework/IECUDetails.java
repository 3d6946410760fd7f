/*
 * Per-ECU details: name, protocol string and numeric protocol ID, builders turning a value and URL
 * into request bytes for reads, DTC clearing and VIN reading, and parsers turning reply bytes into
 * DtcParameter lists for UDS or KWP.
 */
package com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework;

import com.cydelia.vehicleinterface.Common.Frameworks.ParametersFramework.DtcParameter;

import java.util.List;

public interface IECUDetails{
	 byte[] SetRequestByte(String value, byte requestType,byte sessionType,String url);
	 byte[] SetClearDTCRequestByte(String value, String url);
	 byte[] SetReadVInRequestByte(String value, String url);
	 List<DtcParameter> SetDTCCodeTypes(byte[] tuple);
	 List<DtcParameter> SetKWPDTCCodeTypes(byte[] tuple);
	 String GetStatusofDTC(byte dTC);
    String getECUName();

    void setECUName(String ECUName);

    String getECUProtocol();
    void setECUProtocol(String ECUProtocol);
    int getProtocolID();
}
