/*
 * Entry screen that copies a bundled asset into app-private storage and then hands off to
 * DiagnosticsActivity. onCreate creates the shared spinner dialog, copies the asset and wires both
 * buttons to onClick. Each button launches the same activity and differs only in the
 * is_nav_to_diagnostics extra. Users whose role is free_user are sent straight to the diagnostics
 * view. Leaving the screen with Back takes two presses within two seconds.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import config.AppConfig;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.al.obdroad.interfaces.RoleManagement;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;


public class StartUpActivity extends BehaviourManagment implements View.OnClickListener {
    private static final String TAG = DiagnosticsActivity.class.getCanonicalName();

    Button loginButton;
    Button diagnosticsButton;

    /**
     * Static, so one dialog is shared across instances. onCreate must assign it before
     * showProgressDialog runs; otherwise setMessage throws inside the runnable and the exception
     * is only printed.
     */
    private static ProgressDialog progressDialog;

    /**
     * Set by the first back press and cleared by a delayed runnable; a second press while it is
     * still true exits.
     */
    private boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Example: a press at 0 s shows the toast and a press at 1.5 s exits. If the second press
        // comes at 2.5 s, the flag has already been reset, so the toast shows again instead.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onClick(View view) {
        showProgressDialog("Loading...");
        // Clears the shared connection flag in BaseActivity before the diagnostics activity
        // starts.
        BaseActivity.connected = false;
        Intent intent = new Intent(this, DiagnosticsActivity.class);
        // Login sets the extra to false and Diagnostics sets it to true; any other view id adds no
        // extra at all.
        if (view.getId() == R.id.loginButtonId) {
            intent.putExtra("is_nav_to_diagnostics", false);
        } else if (view.getId() == R.id.diagnosticsButtonId) {
            intent.putExtra("is_nav_to_diagnostics", true);
        }
        startActivity(intent);
        // This runs on the UI thread, so runOnUiThread executes both show and hide at once and the
        // spinner is dismissed before this method returns.
        hideProgressDialog();
        // finish removes this screen, so Back from the next activity does not come back here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityStartUp);
        // Free users skip the two-button screen and go straight to diagnostics with the extra set
        // to true.
        if (RoleManagement.getUserRole().equals("free_user")) {
           Intent intent = new Intent(this, DiagnosticsActivity.class);
            intent.putExtra("is_nav_to_diagnostics", true);
            startActivity(intent);
            hideProgressDialog();
            finish();
        }
        progressDialog = new ProgressDialog(this);
        showProgressDialog("Loading...");
        writeFileToStorage();
        setupButtons();
        hideProgressDialog();
    }


    @Override
    protected void onResume() {
        Log.d("check","On Resume calling");
        // Cleared on every resume, before delegating to the superclass.
        AppConfig.lastActivity = null;
        super.onResume();
    }

    private void setupButtons() {
        loginButton = findViewById(R.id.loginButtonId);
        diagnosticsButton = findViewById(R.id.diagnosticsButtonId);
        loginButton.setOnClickListener(this);
        diagnosticsButton.setOnClickListener(this);
    }


    private void hideProgressDialog()
    {
        // Runs immediately when already on the UI thread and posts to it otherwise. The null and
        // isShowing checks make calling this before the dialog exists, or twice in a row, a no-op.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    if(progressDialog != null && progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }
                catch(Exception of)
                {
                    of.printStackTrace();
                }
            }
        });
    }

    private void showProgressDialog(final String message)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    progressDialog.setMessage(message);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
                catch(Exception ef)
                {
                    ef.printStackTrace();
                }

            }
        });
    }

    private String getFilePath() {
        // The copy keeps the asset's own file name and sits at the root of the app's private files
        // directory.
        String filePath = getApplicationContext().getFilesDir() + "/" + AppConfig.assetFileName;
        Log.d(TAG, "File path: " + filePath);
        return filePath;
    }

    /**
     * Copies the asset named by AppConfig.assetFileName byte for byte to getFilePath().
     * FileOutputStream truncates, so an existing copy is overwritten on every onCreate.
     * try-with-resources closes both streams, and I/O errors are logged rather than thrown, so
     * startup continues without the file.
     */
    public void writeFileToStorage() {
        Log.d(TAG, ">> writeFileToStorage");
        AssetManager assetManager = getApplicationContext().getAssets();
        try (InputStream in = assetManager.open(AppConfig.assetFileName);
             OutputStream out = new FileOutputStream(getFilePath())) {
            Log.d(TAG, "File does not exist, write it");
            // The buffer is sized to what in.available() reports up front, and the loop writes
            // only the byte count each read returns.
            byte[] buffer = new byte[in.available()];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch(FileNotFoundException ex) {
            ex.printStackTrace();
            Log.e(TAG, "File is not found");
        } catch(IOException ex) {
            ex.printStackTrace();
            Log.d(TAG, "Error while writing the file");
        }
        Log.d(TAG, "<< writeFileToStorage");
    }
}
