/*
 * Manufacturer lookups: request/response IDs for a transport and ECU, and a tester tool ID per
 * device type.
 */
package com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework;

public interface IVehicleManufacture {
    String GetRequestandResponseID(String Transporttype, String RequestId, String responseId, String ECUbin);
    String GetTesterToolID(String deviceType);
}
