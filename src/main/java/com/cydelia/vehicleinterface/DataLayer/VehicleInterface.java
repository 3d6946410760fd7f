/*
 * Facade over two delegates. The constructor builds a VehicleDataProvider from its string
 * argument, and the ECU, fault-code and parameter-group lookups go straight to it. Connection,
 * DTC, live-data and VIN calls go to a VehicleInterfaceHelper that exists only after
 * VehicleInterfaceLoad. Calling them earlier throws NullPointerException because that field starts
 * null. Results come back from the delegates unchanged.
 */
package com.cydelia.vehicleinterface.DataLayer;

import com.cydelia.vehicleinterface.Common.DataProvider.VehicleDataProvider;
import com.cydelia.vehicleinterface.Common.DataProvider.VehicleInterfaceHelper;
import com.cydelia.vehicleinterface.Common.Utils.Utils.DiagnosticUtils.DiagnosisResponseByteArray;

import java.util.ArrayList;
import java.util.List;

public class VehicleInterface {

	public void GetActuatorAttributes(String lDTCName) {
		

	}

	public void GetActuatorList() {
		

	}

	public void GetAdjustmentParameterList() {
		

	}

	public void GetAdjustmentParmeterAttributes(String lDTCName) {
		

	}

	public void GetDBC() {
		

	}

	public void GetEnviromentalConditionAttributes(String lDTCName) {
		

	}

	public void GetEnviromentalConditionList() {
		

	}

	public ECU GetECUAttributes(String lECUName) {
		return vehicleDataProvider.GetECUAttributes(lECUName);
	}
	
	public List<ECU> GetECUList() {
		return vehicleDataProvider.GetECUList();
	}

	public void GetFreezeFrameAttributes(String lDTCName) {
		

	}

	public void GetFreezeFramesList() {
		

	}

	public List<FaultCode> GetFaultCodeAttributes(String lDTCName) {
		return vehicleDataProvider.GetFaultCodeAttributes(lDTCName);
	}
	
	public List<FaultCode> GetFaultCodeList() {
		return vehicleDataProvider.GetFaultCodeList();
	}

	public void GetIdenticalInformation() {
		

	}

	public void GetLiveDataAttributes(String lDTCName) {
		

	}

	/**
	 * Forwards the id to the provider's GetLiveDataParmaGroup and returns its list unchanged.
	 */
	public List<String> GetLiveDataParmeterGroup(String lLiveDataId) {
		return vehicleDataProvider.GetLiveDataParmaGroup(lLiveDataId);
	}
	
	public void GetLinerInformation() {
		

	}

	public void GetTableInformation() {
		

	}

	/**
	 * Package-private state: the path given to the constructor and the helper created by
	 * VehicleInterfaceLoad.
	 */
	String xmlFilePath;
	VehicleInterfaceHelper vehicleInterfaceHelper;

	/**
	 * The argument, named as a diagnosis type, is stored as the XML file path and handed to the
	 * provider, so the data source is fixed for this instance.
	 */
	public VehicleInterface(String lSelectedDiagnosisType) {
		xmlFilePath = lSelectedDiagnosisType;
		vehicleDataProvider = new VehicleDataProvider(xmlFilePath);
	}

	/**
	 * Public and reassignable; a helper built afterwards by VehicleInterfaceLoad wraps whatever
	 * provider this field holds at that moment.
	 */
	public VehicleDataProvider vehicleDataProvider;

	/**
	 * Each call replaces the helper with a new one for the given language, built on the same
	 * provider; the earlier helper is no longer referenced here.
	 */
	public void VehicleInterfaceLoad(String lLanguage) {
		vehicleInterfaceHelper = new VehicleInterfaceHelper(vehicleDataProvider,lLanguage);
	}
	public DiagnosisResponseByteArray ClearDTC(ECU lECU) {
		return vehicleInterfaceHelper.ClearDTC(lECU);
	}
	public boolean Connect(int lSocketType) {
		return vehicleInterfaceHelper.Connect(lSocketType);
	}
	public boolean DeInitialize(){
		return vehicleInterfaceHelper.Deinitialize();
	}
	public boolean Disconnect(){
		return vehicleInterfaceHelper.Disconnect();
	}
	public boolean Initialize(){
		return vehicleInterfaceHelper.Initialize();
	}
	/**
	 * Reading DTCs delegates to the helper's ReadPeakCodes, not to a method named ReadDTC.
	 */
	public List<DTCInformation> ReadDTC(ECU lECU) {
		return vehicleInterfaceHelper.ReadPeakCodes(lECU);
	}
	/**
	 * Delegates to the helper's ReadDidData, passing the ECU and the requested live-data list
	 * unchanged.
	 */
	public ArrayList<LIDDetails> ReadLids(ECU lECUDetails,List<LiveData> lLidList){
		return vehicleInterfaceHelper.ReadDidData(lECUDetails, lLidList);
	}
	public void SetECURequestDetails(ECU ecu){
		vehicleInterfaceHelper.SetECURequestDetails(ecu);
	}
	public void SetRequestandResponseID(String canTXID,String canRXID){
		vehicleInterfaceHelper.SetRequestandResponseID(canTXID, canRXID);
	}
	public DiagnosisResponseByteArray ReadVIN(ECU ecu) {
		return vehicleInterfaceHelper.ReadVIN(ecu);
	}
	public DiagnosisResponseByteArray WriteVIN(ECU ecu, byte[] vin) {
		return vehicleInterfaceHelper.WriteVIN(ecu, vin);
	}
}
