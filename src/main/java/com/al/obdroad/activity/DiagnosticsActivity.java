/*
 * Work moves through three stages. onCreate loads the vehicle interface once into AppConfig and
 * shows the DTC list fragment. The device dialog stores the user's pick and asks the inherited
 * code to connect. onConnected then opens the J2534 session on a worker thread, where readVehicle
 * queries ECUs and hands results back through runOnUiThread. Static fields expose the current
 * instance, the chosen ECU and the last location to other classes. The parse methods form a
 * separate path that cuts hex frames into codes and opens TroubleCodeActivity with them.
 */
package com.al.obdroad.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.al.obdroad.R;
import com.al.obdroad.model.BluetoothDto;
import com.bvapp.arcmenulibrary.ArcMenu;
import com.cydelia.vehicleinterface.Common.Utils.Utils.DiagnosticUtils.DiagnosisResponseByteArray;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponse;
import com.cydelia.vehicleinterface.DataLayer.DTCInformation;
import com.cydelia.vehicleinterface.DataLayer.ECU;
import com.cydelia.vehicleinterface.DataLayer.FaultCode;
import com.cydelia.vehicleinterface.DataLayer.VehicleInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fragment.DtcListFragment2;
import app.fragment.EolDiagnosticsFragment;
import app.util.AppUtils;
import config.AppConfig;
import obd.response.ResponseDecoder;
import prefs.PrefsHelper;

/**
 * The diagnostics hub: lists the dongles found, connects to the one the user picks, identifies the
 * ECU that answers with its VIN, and lists that ECU's trouble codes with the descriptions the
 * configuration gives, or shows the end-of-line test when that ECU is a telematics unit. BS4 code
 * frames that BaseActivity reads are decoded here and shown in TroubleCodeActivity.
 */
public class DiagnosticsActivity extends BaseActivity {

    public static DiagnosticsActivity instance;
    public static boolean segmentBs6;
    public static String selectedEcuName = "";
    public static ECU selectedEcu;
    /** The last known location, "0" until one is known (the EOL history stores it as a float). */
    public static String latitude = "0";
    public static String longitude = "0";

    private TextView statusText;
    private final DtcListFragment2 dtcListFragment = new DtcListFragment2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateIntoContainer(R.layout.activity_diagnostics);
        instance = this;
        statusText = findViewById(R.id.diagnostics_status);
        setupMenuForRole((ArcMenu) findViewById(R.id.arc_menu));
        // AppConfig.vehicleInterface is static, so the configuration file is loaded only by the
        // first activity of the process; later ones reuse it.
        if (AppConfig.vehicleInterface == null) {
            AppConfig.vehicleInterface = new VehicleInterface(getFilesDir() + "/" + AppConfig.assetFileName);
            AppConfig.vehicleInterface.VehicleInterfaceLoad("com.cydelia.j2534bleinterface");
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.dtc_container, dtcListFragment).commit();
        readLocation();
        setDiagnosticsMode(true);
        // Only an arrival carrying this extra starts a scan from here.
        if (getIntent().getBooleanExtra("is_nav_to_diagnostics", false)) {
            startDeviceScan();
        }
    }

    private void readLocation() {
        // Without the fine-location permission, or with no last GPS fix, the previous values stay,
        // which is "0" on first use.
        if (AppUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Location location = ((LocationManager) getSystemService(LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
            }
        }
    }

    /** Lets the user pick one of the dongles found and connects to it. */
    public void showBluetoothDevices() {
        List<String> names = new ArrayList<>();
        // Entries are listed in obdDevices order, so the dialog's index picks the same device back
        // out of that list.
        for (Object device : obdDevices) {
            names.add(((BluetoothDto) device).getBluetoothName() + "\n" + ((BluetoothDto) device).getBluetoothAddress());
        }
        // No dialog is shown when nothing has been found.
        if (names.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_device)
                .setSingleChoiceItems(new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice, names), -1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                BluetoothDto picked = (BluetoothDto) obdDevices.get(which);
                                AppConfig.deviceAddress = picked.getBluetoothAddress();
                                AppConfig.deviceSsid = picked.getBluetoothName();
                                // The address is saved under connected_blu_addr and set in
                                // AppConfig before connectToSavedDevice runs.
                                PrefsHelper.putString(DiagnosticsActivity.this, "connected_blu_addr", AppConfig.deviceAddress);
                                connectToSavedDevice();
                            }
                        })
                .show();
    }

    @Override
    public void onConnected() {
        super.onConnected();
        // Session set-up and everything in readVehicle run on this worker thread; only view
        // updates go back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The J2534 session: PassThruOpen, then PassThruUnlock with the licence key.
                if (AppConfig.vehicleInterface.Initialize()) {
                    readVehicle();
                } else {
                    showStatus(getString(R.string.connectionFailed));
                }
            }
        }).start();
    }

    /**
     * The step after PassThruUnlock: connects the channel, takes the first ECU of the
     * configuration that answers the VIN request, and lists its trouble codes.
     */
    public void readVehicle() {
        AppConfig.vehicleInterface.Connect(500000);
        // ECUs are tried in the configuration's order. The first whose VIN request gets a positive
        // response is selected and the method returns, so later ECUs are never queried.
        for (ECU ecu : AppConfig.vehicleInterface.GetECUList()) {
            // Each ECU's request details are set before any request is sent to it.
            AppConfig.vehicleInterface.SetECURequestDetails(ecu);
            DiagnosisResponseByteArray vin = AppConfig.vehicleInterface.ReadVIN(ecu);
            if (vin != null && vin.getResponseType() == IDiagnosisResponse.DiagnosisResponseTypes.PositiveResponse) {
                selectedEcu = ecu;
                selectedEcuName = ecu.getECUECUName();
                byte[] data = vin.getData();
                final List<DTCInformation> dtcs = AppConfig.vehicleInterface.ReadDTC(ecu);
                // The configuration's fault codes of this ECU give each code its description.
                for (FaultCode faultCode : AppConfig.vehicleInterface.GetFaultCodeAttributes(selectedEcuName)) {
                    // Every fault code is compared with every DTC read. A DTC with no matching
                    // code keeps its description unchanged, and with duplicate codes the last
                    // match wins.
                    for (DTCInformation dtc : dtcs) {
                        if (faultCode.getFaultCodeFaultCode().equals(dtc.DTC)) {
                            dtc.DTCDesc = faultCode.getFaultCodeLabelAndDescription();
                        }
                    }
                }
                // The VIN is taken as the last 17 bytes of the response data, decoded with the
                // platform default charset.
                showStatus(selectedEcuName + "\nVIN: " + new String(data, data.length - 17, 17));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A telematics unit that EolDiagnosticsFragment reads gets the EOL test in the DTC list's place.
                        if (Arrays.asList("Telematics-DTIL - BSVI", "Telematics-ITR - BSVI").contains(selectedEcuName)) {
                            getSupportFragmentManager().beginTransaction().replace(R.id.dtc_container, new EolDiagnosticsFragment()).commit();
                        } else {
                            dtcListFragment.setDtcs(dtcs);
                        }
                    }
                });
                // Returning here leaves the status below only for the case where no ECU answered.
                return;
            }
        }
        showStatus(getString(R.string.deviceNotAvailable));
    }

    /**
     * Callable from the worker thread; the text is set on the main thread.
     */
    private void showStatus(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusText.setText(text);
            }
        });
    }

    /** KWP codes from ECU 104 (18DAFA00): "58", the count, then two bytes and a status per code. */
    public void parseEcuResponse18DAFA(String frame) {
        showTroubleCodes(frame, "18DAFA0058", 6);
    }

    /** KWP codes from ECU 103 (7E8): as for 104. */
    public void parseEcuResponse7E8(String frame) {
        showTroubleCodes(frame, "000007E858", 6);
    }

    /** OBD codes (18DAF1): "43", the count, then two bytes per code. */
    public void parseEcuResponse18DAF1(String frame) {
        showTroubleCodes(frame, "18DAF10043", 4);
    }

    private void showTroubleCodes(String frame, String header, int width) {
        // The frame is expected to begin with the header, whose length is cut off the front. The
        // next two hex digits give the code count.
        String body = frame.substring(header.length());
        int total = Integer.parseInt(body.substring(0, 2), 16);
        List<String> codes = new ArrayList<>();
        // Stops at the count or at the last complete code in the body, whichever comes first. With
        // width 6, the body "02123420567800" has a count of 2 and gives the codes "123420" and
        // "567800". A count of 3 on the same body still yields only those two.
        for (int i = 0; i < total && 2 + (i + 1) * width <= body.length(); i++) {
            codes.add(body.substring(2 + i * width, 2 + (i + 1) * width));
        }
        // Six-character codes, from the two KWP headers, go to parseFullCodes and four-character
        // ones go to parseShortCodes. Each is given the number of codes actually cut, not the
        // count stated in the frame.
        List troubleCodes = width == 6 ? ResponseDecoder.parseFullCodes(codes, codes.size(), this)
                : ResponseDecoder.parseShortCodes(codes, codes.size(), this);
        ArrayList<String> texts = new ArrayList<>();
        for (Object code : troubleCodes) {
            texts.add(((com.al.obdroad.model.TroubleCodes) code).getErrorCode());
        }
        Intent intent = new Intent(this, TroubleCodeActivity.class);
        // Only the first eight characters of the header are passed on, dropping its last two:
        // "18DAFA0058" becomes "18DAFA00".
        intent.putExtra("trouble_code_header", header.substring(0, 8));
        intent.putStringArrayListExtra("message_trouble_code", texts);
        startActivity(intent);
    }
}
