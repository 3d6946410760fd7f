/*
 * Declares the monitoring manager contract: two parameterless calls return a raw diagnosis
 * response byte array, and two calls return lists of records.
 */
package com.cydelia.vehicleinterface.MonitoringDidAndFaults.Frameworks;

import com.cydelia.vehicleinterface.Common.Utils.Utils.DiagnosticUtils.DiagnosisResponseByteArray;
import com.cydelia.vehicleinterface.DataLayer.DTCInformation;
import com.cydelia.vehicleinterface.DataLayer.ECU;
import com.cydelia.vehicleinterface.DataLayer.LIDDetails;
import com.cydelia.vehicleinterface.DataLayer.LiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface for Monitoring DID Manager
 *
 */

public interface IMonitoringDidAndFaultsManager {

   DiagnosisResponseByteArray ClearDTC();
   DiagnosisResponseByteArray ReadVIN();
   /**
    * Takes a list of live data entries plus one ECU and returns LID details as a concrete
    * ArrayList, unlike ReadDtc, which returns a plain List.
    */
   ArrayList<LIDDetails> ReadDidData(List<LiveData> liveDataList,ECU ecu);
   List<DTCInformation> ReadDtc();

}
