/*
 * Runs a full-screen camera preview that scans barcodes and hands the first non-empty value back
 * to the calling screen as the "scanned_vin" extra with RESULT_OK (-1). onCreate only binds the
 * SurfaceView, and each onResume builds a fresh detector and CameraSource. Surface callbacks start
 * and stop the camera, and onPause releases it. If camera permission is missing when the surface
 * appears, it is requested with code 201, and a grant recreates the activity so the start path
 * runs again.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

public class ScannedBarcodeActivity extends AppCompatActivity {
    SurfaceView surfaceView;
    /**
     * Replaced on every onResume by initScanner and released in onPause, so each instance lives
     * for one resumed period; the callbacks read the field when they fire, not when they were
     * added.
     */
    private CameraSource cameraSource;

    private void bindViews() {
        this.surfaceView = (SurfaceView) findViewById(R.id.surface_view);
    }

    /**
     * Must run before any start call, because it creates the CameraSource that onResume and
     * surfaceCreated start; the preview size requested is 1920x1080 with autofocus on.
     */
    private void initScanner() {
        Detector detector = new BarcodeDetector.Builder(this).setBarcodeFormats(0).build();
        this.cameraSource = new CameraSource.Builder(this, detector).setRequestedPreviewSize(1920, 1080).setAutoFocusEnabled(true).build();
        this.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // 0 is PERMISSION_GRANTED; without it the camera is not started here, and
                    // request code 201 is what onRequestPermissionsResult matches.
                    if (ContextCompat.checkSelfPermission(ScannedBarcodeActivity.this, "android.permission.CAMERA") == 0) {
                        ScannedBarcodeActivity.this.cameraSource.start(ScannedBarcodeActivity.this.surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(ScannedBarcodeActivity.this, new String[]{"android.permission.CAMERA"}, 201);
                    }
                } catch (IOException e) {
                    // A failed start is only logged, so the preview simply stays blank.
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only stops capture; freeing the camera is left to release() in onPause.
                ScannedBarcodeActivity.this.cameraSource.stop();
            }
        });
        detector.setProcessor(new Detector.Processor() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections detections) {
                SparseArray<Barcode> barcodeSparseArray = detections.getDetectedItems();
                if (barcodeSparseArray.size() != 0) {
                    StringBuilder logMessage = new StringBuilder();
                    logMessage.append("Scanned Value : ");
                    logMessage.append(barcodeSparseArray.valueAt(0).rawValue);
                    Log.d("EOL", logMessage.toString());
                    // An empty value is logged but does not end the scan, and detection goes on
                    // with later frames.
                    if (!barcodeSparseArray.valueAt(0).rawValue.isEmpty()) {
                        Intent intent = new Intent();
                        intent.putExtra("scanned_vin", barcodeSparseArray.valueAt(0).rawValue);
                        // -1 is RESULT_OK; the caller reads the value from the "scanned_vin"
                        // extra.
                        ScannedBarcodeActivity.this.setResult(-1, intent);
                        ScannedBarcodeActivity.this.finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanned_barcode);
        // Only binds views here; the scanner is built in onResume, which always follows onCreate.
        bindViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.cameraSource.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 201) {
            // An empty grantResults (request cancelled) counts as a denial; on a grant, recreate()
            // rebuilds the activity so onResume starts the camera with permission.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                try {
                    recreate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 1 is Toast.LENGTH_LONG; after a denial the camera stays off until the screen is
                // opened again.
                Toast.makeText(getApplicationContext(), "Please enable camera permission", 1).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initScanner();
        // If the surface survived the pause, surfaceCreated will not run again, so start here.
        if (this.surfaceView.getHolder().getSurface() != null && this.surfaceView.getHolder().getSurface().isValid() && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                this.cameraSource.start(this.surfaceView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
