/*
 * Builds diagnostic identifier strings from a transmit ID and ECU address strings.
 */
package com.cydelia.vehicleinterface.Common.DataProvider;

import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IVehicleManufacture;

public class ALL_VehicleManufacture implements IVehicleManufacture {
    /**
     * Takes the first four characters of txId, or 18DA when txId is null or short, then appends
     * ecuResponse and then ecuRequest; each is skipped when it is 0xFF, and a 0 becomes 00. txId
     * 18DA10F1 with response F1 and request 10 gives 18DAF110.
     */
    @Override
    public String GetRequestandResponseID(String rxId, String txId, String ecuRequest, String ecuResponse) {
        String strRxId = "18DA";
        if (txId != null && txId.length() >= 4)
            strRxId = txId.substring(0, 4);
        if (!"0xFF".equals(ecuResponse))
            strRxId = strRxId + (ecuResponse.equals("0") ? ecuResponse + "0" : ecuResponse);
        if (!"0xFF".equals(ecuRequest))
            strRxId = strRxId + (ecuRequest.equals("0") ? ecuRequest + "0" : ecuRequest);
        return strRxId;
    }

    /**
     * Returns the last two characters of txId (F1 from 18DA10F1), or 0xf1 when txId is null.
     */
    @Override
    public String GetTesterToolID(String txId) {
        String testerToolId = "0xf1";

        if (txId != null) {
            testerToolId = txId.substring(txId.length() - 2, txId.length());
        }

        return testerToolId;
    }
}
