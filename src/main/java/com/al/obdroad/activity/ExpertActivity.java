package com.al.obdroad.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.al.obdroad.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import config.AppConfig;

/**
 * The expert screen: a VIN field, "write VIN" and "unlock".
 * The vehicle layer reads the VIN but has no VIN write (its WriteDataByIdentifier does nothing),
 * so "write VIN" writes the VIN that the ECU chosen on the diagnostics screen reports into the
 * field. "Unlock" opens the dongle of that session again and unlocks it with the licence key the
 * vehicle layer holds.
 */
public class ExpertActivity extends BaseActivity {

    @BindView(R.id.edt_vin_number)
    EditText edtVinNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateIntoContainer(R.layout.activity_expert);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_vin_write)
    void onVinWriteClicked() {
        if (AppConfig.vehicleInterface == null || DiagnosticsActivity.selectedEcu == null) {
            showToast(getString(R.string.deviceNotAvailable));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String vin = DiagnosticsActivity.readVin(DiagnosticsActivity.selectedEcu);
                if (vin == null) {
                    showToast(getString(R.string.deviceNotAvailable));
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        edtVinNumber.setText(vin);
                    }
                });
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
