/*
 * Runs a diagnostic session with one ECU through a J2534 vehicle interface manager created for the
 * given package name. Initialize opens and unlocks the interface, and Start connects and sets the
 * data rate. ChangeRequestResponseId must supply the transmit and receive IDs before Send writes a
 * request and reads the reply; Stop and DeInitialize undo these steps. The package name decides
 * the protocol ID, the flags and the unlock key. The request-building methods read the ECU name
 * and protocol from the IECUDetails object and let that object build the bytes.
 */
package com.cydelia.vehicleinterface.Common.DataProvider;

import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponse;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IECUCommunication;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IECUDetails;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IJ2534VehicleInterfaceManager;
import com.cydelia.vehicleinterface.IDiagnosisRecording;

/**
 * Drives one ECU session through the J2534 manager. Protocol and flags depend on whether the
 * package is CYDELIA_PKG.
 */
public class ECUCommunication implements IECUCommunication {
    private final int WRITETIMEOUT = 3000;
    private final int READTIMEOUT = 2500;
    private final int ISOCAN = 6;
    private final int RAWCAN = 5;

    private final int ISO15765_LOGICAL = 0x00000200;

    int BaudRate = 0;
    /**
     * Holds the protocol last chosen by Start or Stop, starting at 6; StopFilter reuses it, so its
     * value depends on which of those ran last.
     */
    int ProtocolID = 6;
    String ECUName = "";
    String ECUProtocol_2 = "";
    String _pkg;
    IECUDetails ecuObj;
    IJ2534VehicleInterfaceManager ij2534VehicleInterfaceManager;
    byte[] txID;
    byte[] rxID;
    private static final String OTHER_PKG = "com.cydaria.sdknativecomponent";
    private static final String CYDELIA_PKG = "com.cydelia.j2534bleinterface";
    private static final String TAG = IECUCommunication.class.getCanonicalName();

    public ECUCommunication(IECUDetails ecuObj, String pkg) {
        this._pkg = pkg;
        this.ecuObj = ecuObj;
        ij2534VehicleInterfaceManager = new J2534VehicleManager(pkg);
    }

    @Override
    public void ChangeRequestResponseId(byte[] ecuCommunicationTx, byte[] ecuCommunicationRx) {
        this.txID = ecuCommunicationTx;
        this.rxID = ecuCommunicationRx;
    }

    @Override
    public boolean DeInitialize() {
        return ij2534VehicleInterfaceManager.Close(WRITETIMEOUT);
    }

    @Override
    public boolean Initialize() {
        // This default key is replaced for the Cydelia package, and unlocking is tried only after
        // Open succeeds.
        String key = "1234567890123456";
        boolean isVIMConnected = ij2534VehicleInterfaceManager.Open(1, 1, 1, WRITETIMEOUT);
        if (_pkg.equals(CYDELIA_PKG)) {
            key = "UNLOCK_KEY_PLACEHOLDER";
        }
        if (isVIMConnected)
            return ij2534VehicleInterfaceManager.Unlock(key, WRITETIMEOUT);
        return false;
    }

    /**
     * Returns null if the write to txID fails. VIMReadResponse, which also receives the request,
     * is used when the first byte equals requestByte or has a zero high nibble; for example 0x03
     * qualifies, but 0x22 does not unless it is requestByte. Any other request is read with plain
     * VIMRead on rxID.
     */
    @Override
    public byte[] Send(byte[] msg, IDiagnosisRecording diagnosisRecording, byte requestByte) {
        boolean isSuccess = ij2534VehicleInterfaceManager.VIMWrite(txID, msg, WRITETIMEOUT);
        if (isSuccess) {
            if (msg[0] == requestByte) {
                return ij2534VehicleInterfaceManager.VIMReadResponse(rxID, msg, READTIMEOUT);
            } else if ((msg[0] & 0xF0) == 0) {
                return ij2534VehicleInterfaceManager.VIMReadResponse(rxID, msg, READTIMEOUT);
            } else {
                return ij2534VehicleInterfaceManager.VIMRead(rxID, READTIMEOUT);
            }
        }
        return null;
    }

    @Override
    public boolean SetFillter(byte[] mask, byte[] pattern) {
        return ij2534VehicleInterfaceManager.SetFillter(mask, pattern);
    }

    /**
     * The Cydelia package connects with protocol 6 and flag 1, and any other package with protocol
     * 5 and flag 2048. After connecting, the config parameters are reset and parameter 1 is set to
     * Baud; a failed connect or an exception disconnects through Stop and returns false.
     */
    @Override
    public boolean Start(int Baud) {
        int flag = 1;
        if (_pkg.equals(CYDELIA_PKG)) {
            flag = 1;
            ProtocolID = ISOCAN;
        } else {
            ProtocolID = RAWCAN;
            flag = 2048;
        }
        boolean isConnected = ij2534VehicleInterfaceManager.Connect(ProtocolID, flag, WRITETIMEOUT);
        if (isConnected) {
            try {
                ij2534VehicleInterfaceManager.ClearAllConfigParams();
                int DataRate = Baud;
                ij2534VehicleInterfaceManager.AddConfigParam(1, DataRate);
                return ij2534VehicleInterfaceManager.SetConfig(ProtocolID, WRITETIMEOUT);
            } catch (Exception ex) {
                Stop();
                return false;
            }
        } else {
            Stop();
            return false;
        }
    }

    /**
     * Uses protocol 6 with flag 0 for the Cydelia package, and 0x200 with flag 1 otherwise; the
     * protocol is stored in ProtocolID before the filter is stopped and the link disconnected.
     */
    @Override
    public boolean Stop() {
        int flag = 1;
        if (_pkg.equals(CYDELIA_PKG)) {
            ProtocolID = ISOCAN;
            flag = 0;
        } else {
            ProtocolID = ISO15765_LOGICAL;
            flag = 1;
        }
        ij2534VehicleInterfaceManager.StopMsgFilter(ProtocolID, flag, WRITETIMEOUT);
        return ij2534VehicleInterfaceManager.Disconnect(ProtocolID, WRITETIMEOUT);
    }

    @Override
    public boolean StopFilter() {
        return ij2534VehicleInterfaceManager.StopMsgFilter(ProtocolID, 0, WRITETIMEOUT);
    }

    @Override
    public byte[] sendClearRequestBytes() {
        this.ECUName = ecuObj.getECUName();
        this.ECUProtocol_2 = ecuObj.getECUProtocol();
        return ecuObj.SetClearDTCRequestByte(this.ECUName, this.ECUProtocol_2);
    }

    @Override
    public byte[] sendReadVINRequestBytes() {
        this.ECUName = ecuObj.getECUName();
        this.ECUProtocol_2 = ecuObj.getECUProtocol();
        return ecuObj.SetReadVInRequestByte(this.ECUName, this.ECUProtocol_2);
    }

    @Override
    public byte[] sendRequestBytes(byte mode) {
        // Sub-function 2 stays for every protocol except KWP2000, as the check below decides.
        byte subFn = 0x02;
        // KWP2000 uses sub-function 0, except on Delphi P15 ECUs
        if (ecuObj.getECUProtocol().equals(IDiagnosisResponse.ECUProtocol.KWP2000.name())) {
            if (!ecuObj.getECUName().toUpperCase().contains("DELPHI") || !ecuObj.getECUName().toUpperCase().contains("P15"))
                subFn = 0;
        }
        this.ECUName = ecuObj.getECUName();
        this.ECUProtocol_2 = ecuObj.getECUProtocol();
        return ecuObj.SetRequestByte(this.ECUName, subFn, mode, this.ECUProtocol_2);
    }
}
