/*
 * Offers two direct actions on the connected vehicle through the shared
 * AppConfig.vehicleInterface. Each action runs on a new background thread and reports its outcome
 * as a toast. Both first check that the interface exists, and the VIN write also needs the static
 * DiagnosticsActivity.selectedEcu.
 */
package com.al.obdroad.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.al.obdroad.R;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponse;
import com.cydelia.vehicleinterface.Common.Utils.Utils.DiagnosticUtils.DiagnosisResponseByteArray;

import java.nio.charset.StandardCharsets;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import config.AppConfig;

/**
 * The expert screen: a VIN field, "write VIN" and "unlock".
 * "Write VIN" writes the typed VIN to the ECU chosen on the diagnostics screen (UDS write of
 * identifier F190) and tells whether the ECU took it. "Unlock" opens the dongle of that session
 * again and unlocks it with the licence key the vehicle layer holds.
 */
public class ExpertActivity extends BaseActivity {

    @BindView(R.id.edt_vin_number)
    EditText edtVinNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateIntoContainer(R.layout.activity_expert);
        // Binds edtVinNumber and the click handlers below. It must follow inflateIntoContainer,
        // since the views come from that layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_vin_write)
    void onVinWriteClicked() {
        if (AppConfig.vehicleInterface == null || DiagnosticsActivity.selectedEcu == null) {
            showToast(getString(R.string.deviceNotAvailable));
            return;
        }
        // Read on the main thread before the worker starts. US-ASCII gives one byte per character,
        // so 17 characters make 17 bytes, and any non-ASCII character becomes '?'.
        final byte[] vin = edtVinNumber.getText().toString().getBytes(StandardCharsets.US_ASCII);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // selectedEcu is read again here on the worker thread, not captured together with
                // the VIN.
                DiagnosisResponseByteArray written = AppConfig.vehicleInterface.WriteVIN(DiagnosticsActivity.selectedEcu, vin);
                // Only a positive response counts as written; any other response type shows the
                // failure message.
                showToast(written.getResponseType() == IDiagnosisResponse.DiagnosisResponseTypes.PositiveResponse
                        ? getString(R.string.vin_written) : getString(R.string.vin_not_written));
            }
        }).start();
    }

    @OnClick(R.id.btn_unlock)
    void onUnlockClicked() {
        if (AppConfig.vehicleInterface == null) {
            showToast(getString(R.string.deviceNotAvailable));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                showToast(AppConfig.vehicleInterface.Initialize() ? "Unlocked" : "Unlock failed");
            }
        }).start();
    }
}
