/*
 * Connects to ECUs at a given address and runs reads, clears and writes on the ECU currently
 * selected. The constructor wires one communication object, details object, diagnosis provider and
 * manufacturer helper that all later calls share. SetECURequestDetails must run before any
 * diagnosis call. It stores name and protocol in the shared details and derives request and
 * response IDs. Through SetRequestandResponseID it then gives the communication object to the
 * provider as its transport and sets its IDs and filter. Fault-code, VIN and parameter reads each
 * build a new MonitoringDidAndFaultsManager over the shared provider and details, so they act on
 * the ECU selected last.
 */
package com.cydelia.vehicleinterface.Common.DataProvider;

import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IECUCommunication;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IECUDetails;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IVehicleDiagnosisProvider;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IVehicleManufacture;
import com.cydelia.vehicleinterface.Common.Utils.Utils.DiagnosticUtils.DiagnosisResponseByteArray;
import com.cydelia.vehicleinterface.DataLayer.DTCInformation;
import com.cydelia.vehicleinterface.DataLayer.ECU;
import com.cydelia.vehicleinterface.DataLayer.LIDDetails;
import com.cydelia.vehicleinterface.DataLayer.LiveData;
import com.cydelia.vehicleinterface.MonitoringDidAndFaults.Managers.MonitoringDidAndFaultsManager;
import com.cydelia.vehicleinterface.Utilis.NumericConversionUtils;

import java.util.ArrayList;
import java.util.List;

public class VehicleInterfaceHelper  {

    IECUCommunication iecuCommunication;
    IECUDetails iecuDetails ;
    IVehicleDiagnosisProvider iVehicleDiagnosisProvider;
    IVehicleManufacture iVehicleManufacture;
    VehicleDataProvider vehicleDataProvider;
    /**
     * A fixed prefix handed to the manufacturer helper when composing request and response IDs.
     */
    String CANID = "18DA";


    public VehicleInterfaceHelper(VehicleDataProvider vehicleDataProvider,String ipaddress)
    {
        // The provider has no transport until SetRequestandResponseID runs.
        iVehicleDiagnosisProvider = new VehicleDiagnosisProvider();

        iecuDetails = new ECUDetails();
        // The communication object gets the same details instance that SetECUName and
        // SetECUProtocol later update.
        iecuCommunication = new ECUCommunication(iecuDetails,ipaddress);
        iVehicleManufacture=new ALL_VehicleManufacture();

        this.vehicleDataProvider=vehicleDataProvider;

    }

    public boolean Connect(int port)
    {
        return iecuCommunication.Start(port);
    }
    public boolean Disconnect()
    {
        return iecuCommunication.Stop();
    }

    public boolean Initialize()
    {
        return iecuCommunication.Initialize();
    }
    public boolean Deinitialize()
    {
        return iecuCommunication.DeInitialize();
    }
    public void StopFillter()
    {
        iecuCommunication.StopFilter();
    }
    public void SetECUName(String Name)
    {
        iecuDetails.setECUName(Name);
    }
    public void SetECUProtocol( String protocol)
    {
        iecuDetails.setECUProtocol(protocol);
    }
    public void SetRequestandResponseID(String Temp_request, String Temp_response)
    {
        // Sets the provider transport on every call, so the first call here is what makes provider
        // requests possible.
        iVehicleDiagnosisProvider.SetUdsTransport(iecuCommunication);
        byte[] request= NumericConversionUtils.hexStringToByteArray(Temp_request);
        byte[] Reponse= NumericConversionUtils.hexStringToByteArray(Temp_response);
        // Both hex strings are parsed once, and the same bytes set both the request/response IDs
        // and the filter.
        iecuCommunication.ChangeRequestResponseId(request,Reponse);
        iecuCommunication.SetFillter(request,Reponse);
    }
    public void SetECURequestDetails(ECU ecu)
    {
        SetECUName(ecu.getECUECUName());
        SetECUProtocol(ecu.getECUProtocol());
        String Temp_request;
        String Temp_response;

        // Example: request ID "000007E0" contains "00000", so Temp_request is "7E0". With an OBD
        // ID of null or "NA", the response becomes 0x7E0 + 8 = 0x7E8, formatted as "000007e8". The
        // full request ID, not the three characters, is what gets set.
        if (ecu.getECUDiagnosticsRequestID().contains("00000")) {
            Temp_request = ecu.getECUDiagnosticsRequestID().substring(ecu.getECUDiagnosticsRequestID().length() - 3, ecu.getECUDiagnosticsRequestID().length());
            Temp_response = ecu.getECUOBDRequestID();
            // Without an OBD request ID the response ID is the request ID + 8
            if (Temp_response == null || Temp_response.toUpperCase().equals("NA")) {
                int i = Integer.parseInt(Temp_request, 16);
                i = i + 8;
                Temp_response = String.format("%08x", i);
            }
            SetRequestandResponseID(ecu.getECUDiagnosticsRequestID(), Temp_response);
        }
        else {
            // Otherwise the manufacturer helper builds both IDs from the request ID and the
            // prefix. The tester ID and the ECU source ID go in one order for the request and
            // swapped for the response.
            String tooltid = iVehicleManufacture.GetTesterToolID(ecu.getECUDiagnosticsRequestID());
            Temp_request= iVehicleManufacture.GetRequestandResponseID(ecu.getECUDiagnosticsRequestID(),CANID,tooltid, ecu.getECUECUSourceIDHEX());
            Temp_response=iVehicleManufacture.GetRequestandResponseID(ecu.getECUDiagnosticsRequestID(),CANID,ecu.getECUECUSourceIDHEX(),tooltid);
            SetRequestandResponseID(Temp_request,Temp_response);
        }
    }

    public List<DTCInformation> ReadPeakCodes(ECU ecu )
    {
        // A fresh manager is made for each call over the shared provider, details and data
        // provider.
        MonitoringDidAndFaultsManager monitoringDidAndFaultsManager=new MonitoringDidAndFaultsManager(iVehicleDiagnosisProvider ,iecuDetails,  vehicleDataProvider);
      return   monitoringDidAndFaultsManager.ReadDtc();
    }
    public DiagnosisResponseByteArray ClearDTC(ECU ecu)
    {
        MonitoringDidAndFaultsManager monitoringDidAndFaultsManager=new  MonitoringDidAndFaultsManager(iVehicleDiagnosisProvider,iecuDetails,  vehicleDataProvider);
        return    monitoringDidAndFaultsManager.ClearDTC();
    }
    public DiagnosisResponseByteArray ReadVIN(ECU ecu) {
        MonitoringDidAndFaultsManager monitoringDidAndFaultsManager = new MonitoringDidAndFaultsManager(iVehicleDiagnosisProvider, iecuDetails, vehicleDataProvider);
        return monitoringDidAndFaultsManager.ReadVIN();
    }
    /** Writes the VIN (identifier F190) to the ECU whose request details were set last. */
    public DiagnosisResponseByteArray WriteVIN(ECU ecu, byte[] vin) {
        // Sends service 2E with identifier F190 and the VIN bytes, and the cast requires the
        // provider to return a DiagnosisResponseByteArray.
        return (DiagnosisResponseByteArray) iVehicleDiagnosisProvider.WriteDataByIdentifier((short) 0xF190, vin);
    }
    public ArrayList<LIDDetails> ReadDidData(ECU ecu, List<LiveData> parmeterdidlist)
    {
        MonitoringDidAndFaultsManager monitoringDidAndFaultsManager=new  MonitoringDidAndFaultsManager(iVehicleDiagnosisProvider ,iecuDetails,  vehicleDataProvider);
       return  monitoringDidAndFaultsManager.ReadDidData(parmeterdidlist,ecu);
    }

}
