/*
 * Exercises VehicleInterface over a BLE J2534 link to the DongleStandIn. Before each test a fresh
 * dongle is installed, a BluetoothJ2534Manager is connected, and the asset config is copied to a
 * file and loaded. The first test shows that Initialize and Connect both fail while the dongle is
 * locked. The second test unlocks it by hand, then reads the VIN, DTCs and live values from the
 * EMS BOSCH - BSVI and EDC 17 ECUs, clearing DTCs in between. Two helpers turn the results into
 * strings so whole lists can be compared at once.
 */
package com.cydelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.ble.BleJ2534Test;
import app.ble.BluetoothJ2534Manager;

import com.cydelia.j2534bleinterface.J2534;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponse;
import com.cydelia.vehicleinterface.DataLayer.DTCInformation;
import com.cydelia.vehicleinterface.DataLayer.ECU;
import com.cydelia.vehicleinterface.DataLayer.LIDDetails;
import com.cydelia.vehicleinterface.DataLayer.LiveData;
import com.cydelia.vehicleinterface.DataLayer.VehicleInterface;

import config.AppConfig;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.dongle.DongleStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VehicleInterfaceTest {
    /**
     * The package name handed to VehicleInterfaceLoad.
     */
    private static final String PKG = "com.cydelia.j2534bleinterface";
    private DongleStandIn dongle;
    private BluetoothJ2534Manager manager;
    private VehicleInterface vehicle;

    @Before
    public void connectAndLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installed before the manager connects, so the connection reaches this dongle. The same
        // object is unlocked later, and its vehicle's VINs are used in the comparisons.
        dongle = DongleStandIn.install(app);
        manager = BleJ2534Test.connect(new BleJ2534Test.Listener());
        // VehicleInterface takes a file path, so the asset is copied into the files dir.
        // REPLACE_EXISTING lets each test overwrite the copy the previous test left.
        File config = new File(app.getFilesDir(), AppConfig.assetFileName);
        try (InputStream in = app.getAssets().open(AppConfig.assetFileName)) {
            Files.copy(in, config.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        vehicle = new VehicleInterface(config.getPath());
        vehicle.VehicleInterfaceLoad(PKG);
    }

    @After
    public void disconnect() {
        // Each test's BLE connection is closed, so the next test connects afresh.
        manager.disconnect();
    }

    @Test
    public void appConnectWithoutKeyStopsAtUnlock() throws Exception {
        assertFalse(vehicle.Initialize());
        assertFalse(vehicle.Connect(500000));
        // The error code is read from the J2534 object inside this VehicleInterface, reached
        // through BleJ2534Test.j2534Of.
        assertEquals(200, ((J2534) BleJ2534Test.j2534Of(vehicle)).GetLastErrorCode());
    }

    @Test
    public void readsVinDtcsAndLiveValuesAsConfigured() throws Exception {
        // These counts come from the copied config alone, before any vehicle traffic.
        assertEquals(3, vehicle.GetECUList().size());
        assertEquals(3, vehicle.GetFaultCodeAttributes("EMS BOSCH - BSVI").size());
        ECU ems = vehicle.GetECUAttributes("EMS BOSCH - BSVI");
        List<LiveData> emsData = vehicle.vehicleDataProvider.GetLiveDataAttributes(ems.getECUECUName());
        assertEquals(5, emsData.size());

        assertFalse(vehicle.Initialize());           // Open, then the placeholder key fails
        dongle.unlockForTest();                       // the test's own step past PassThruUnlock
        // The J2534 object is marked unlocked as well, after the dongle and before Connect.
        BleJ2534Test.setUnlocked(BleJ2534Test.j2534Of(vehicle));
        assertTrue(vehicle.Connect(500000));
        vehicle.SetECURequestDetails(ems);

        byte[] vin = vehicle.ReadVIN(ems).getData();
        // The VIN is the 17 ASCII bytes at offset 7 of the EMS reply, compared with the VIN the
        // dongle's vehicle holds. The EDC 17 reply below has it at offset 6.
        assertEquals(dongle.vehicle.engine.vin, new String(vin, 7, 17, "US-ASCII"));
        assertEquals("[P0087-00 Active, P0234-13 Inactive]", dtcs(vehicle.ReadDTC(ems)));
        assertEquals("[Engine Speed=2000.0, Coolant Temperature=75.0, Engine State=2, ECU Part Number=PN-4711-02, "
                + "Software Version=01-23-45]", values(vehicle.ReadLids(ems, emsData)));
        // After a positive clear, the next read returns no DTCs at all.
        assertEquals(IDiagnosisResponse.DiagnosisResponseTypes.PositiveResponse, vehicle.ClearDTC(ems).getResponseType());
        assertEquals("[]", dtcs(vehicle.ReadDTC(ems)));

        // Switching ECU needs SetECURequestDetails again before that ECU's reads.
        ECU kwp = vehicle.GetECUAttributes("EDC 17");
        vehicle.SetECURequestDetails(kwp);
        assertEquals(dongle.vehicle.kwpEngine.vin, new String(vehicle.ReadVIN(kwp).getData(), 6, 17, "US-ASCII"));
        assertEquals("[P0100 Active, P0335 Inactive]", dtcs(vehicle.ReadDTC(kwp)));
        assertEquals("[Engine Speed=800.0, Battery Voltage=14.0]",
                values(vehicle.ReadLids(kwp, vehicle.vehicleDataProvider.GetLiveDataAttributes("EDC 17"))));
    }

    /**
     * Joins each code and its status with a space, giving for example [P0100 Active, P0335
     * Inactive].
     */
    private static String dtcs(List<DTCInformation> list) {
        List<String> out = new ArrayList<>();
        for (DTCInformation d : list)
            out.add(d.DTC + " " + d.faultCodeStaus);
        return out.toString();
    }

    private static String values(List<LIDDetails> list) {
        List<String> out = new ArrayList<>();
        for (LIDDetails d : list)
            out.add(d.LidDescription + "=" + d.LIDValue);
        return out.toString();
    }
}
