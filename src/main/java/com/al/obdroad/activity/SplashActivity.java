/*
 * Launch screen that shows the app version and decides where the user goes next. With no network
 * it waits 3000 ms and then navigates. Otherwise it sends the encrypted package name to fetch
 * remote config, and onSuccess for service 164 stores the returned key and IV or shows an upgrade
 * or error dialog, then navigates after 3000 ms. Navigation stops with an exit dialog if BLE is
 * missing, opens the privacy screen on first run, and then sends a logged-in user with an
 * unexpired logout_time to StartUpActivity and everyone else, after clearing the session, to
 * login.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import callback.ApiCallback;
import config.AppConfig;
import app.util.AppUtils;
import crypto.CryptoHelper;
import prefs.PrefsHelper;
import app.sync.ObdDiagnostics;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.al.obdroad.model.LeyAuthKeysResponse;
import com.al.obdroad.model.RestSingleResponseDto;
import com.google.gson.Gson;

import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.NoSuchPaddingException;

public class SplashActivity extends AppCompatActivity implements ApiCallback {
    /**
     * Created with the activity and used only to post the delayed navigation step.
     */
    private Handler handler = new Handler();
    TextView statusText;
    private Runnable navigateRunnable;
    /**
     * Created in onCreate before setupViews, because the online path in callLeyAuthKeys needs it.
     */
    CryptoHelper cryptoHelper;
    private boolean isLoggedIn() {
        return PrefsHelper.getBoolean(this, "is_logged_in", false);
    }

    private void checkDeviceAndNavigate() {
        // Without BLE the only button finishes the activity, so no navigation happens.
        if (!getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            showMessageDialog(getResources().getString(R.string.ble_not_supported),
                    getResources().getString(R.string.exit), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            finish();
                        }
                    });
            return;
        }

        // The comparison is between equal constants, so until "is_not_first_time" is true the
        // privacy screen always comes first.
        if ("E-Diagnostics".equals("E-Diagnostics") && !PrefsHelper.getBoolean(this, "is_not_first_time", false)) {
            goToPrivacy();
            return;
        }

        if (isLoggedIn()) {
            checkSessionAndNavigate();
        } else {
            goToLogin();
        }
    }

    private void goToLogin() {
        Intent intent;
        // The constant check always selects LoginEdiagnosActivity; finish() removes the splash
        // from the back stack.
        if ("E-Diagnostics".equals("E-Diagnostics")) {
            intent = new Intent(this, LoginEdiagnosActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * logout_time must be in "yyyy/MM/dd HH:mm:ss" format. If it is empty, or earlier than the
     * current time, the session is cleared and the user goes to login; a time equal to or later
     * than now keeps the session. If parsing throws, the exception is only logged and the flow
     * falls through to StartUpActivity.
     */
    private void checkSessionAndNavigate() {
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
            Date newDate = new Date();
            String logout_time = PrefsHelper.getString(this, "logout_time", "");

            if (logout_time.equals("")) {
                clearSession();
                goToLogin();
                return;
            }

            String savedDate = logout_time;
            Date date = dateFormat.parse(savedDate);

            if (date.compareTo(newDate) < 0) {
                clearSession();
                goToLogin();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        startActivity(new Intent(this, StartUpActivity.class));
        finish();
    }

    private void goToPrivacy() {
        startActivity(new Intent(this, PrivacyFrontActivity.class));
        finish();
    }

    /**
     * Resets the login flag, the stored mobile number (the constant always picks that branch) and
     * the register-access flag.
     */
    private void clearSession() {
        PrefsHelper.putBoolean(this, "is_logged_in", false);
        if ("E-Diagnostics".equals("E-Diagnostics")) {
            PrefsHelper.putString(this, "user_mobile_num", "");
        } else if ("E-Diagnostics".equals("E-Diagnostics Pro+")) {
            PrefsHelper.putString(this, "user_emp_id", "");
        }
        PrefsHelper.putBoolean(this, "is_register_access", false);
    }

    private void setupViews() {

        statusText=(TextView)findViewById(R.id.version_text);
        statusText.setText(AppUtils.getAppVersionLabel());
        // With no network the key fetch is skipped and navigation runs after 3000 ms; otherwise
        // navigation waits for onSuccess.
        if (!AppUtils.isNetworkConnected(this)) {
            navigateRunnable = new Runnable() {
                @Override
                public void run() {
                    checkDeviceAndNavigate();
                }
            };
            handler.postDelayed(navigateRunnable,3000);
        } else {

            callLeyAuthKeys();
        }
    }

    private void showMessageDialog(String message, String buttonText, final DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(SplashActivity.this)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Must run before setContentView, since requestWindowFeature is rejected once content has been
     * set.
     */
    private void setupWindow() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showErrorDialog(String message) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashActivity.this);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int index) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callLeyAuthKeys() {
        ObdDiagnostics diagnostics;
        try {
            diagnostics = new ObdDiagnostics();
            // The package name is sent encrypted with the built-in key and IV; a failure here is
            // only logged, and then navigation never starts because onSuccess is not called.
            diagnostics.fetchRemoteConfig(this, cryptoHelper.encrypt(getApplicationContext().getPackageName(), AppConfig.ENCRYPTION_KEY, AppConfig.ENCRYPTION_IV));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(RestSingleResponseDto sResponseDto) {
        // Only service 164 is handled; any other identifier schedules no navigation, so the splash
        // stays on screen.
        if (sResponseDto.getServiceIdentifier() == 164) {
            try {

                Gson gson = new Gson();

                // Status "S" stores the returned key and IV under "LEYAUTH_KEY" and "LEYAUTH_IV".
                if (sResponseDto.getResponseJson().getString("status").equals("S")) {
                    LeyAuthKeysResponse mData = gson.fromJson(sResponseDto.getResponseJson().getString("data"), LeyAuthKeysResponse.class);
                    PrefsHelper.putString(this, "LEYAUTH_KEY", mData.getKey());
                    PrefsHelper.putString(this, "LEYAUTH_IV", mData.getIv());
                } else {

                    // A message containing "update" gets a non-cancelable dialog whose button
                    // opens the URL from the response data; any other failure message is shown
                    // with an OK button.
                    if (sResponseDto.getResponseJson().getString("message").contains("update") ){
                        final LeyAuthKeysResponse mData = gson.fromJson(sResponseDto.getResponseJson().getString("data"), LeyAuthKeysResponse.class);

                        showUpgradeDialog(sResponseDto.getResponseJson().getString("message"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                AppUtils.openUrl(SplashActivity.this, mData.getUrl());
                            }
                        });
                    } else {

                        showErrorDialog(sResponseDto.getResponseJson().getString("message"));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached even after a parse error or a dialog, so navigation still starts 3000 ms
            // later, and it may happen while the upgrade dialog is showing.
            navigateRunnable = new Runnable() {
                @Override
                public void run() {
                    checkDeviceAndNavigate();
                }
            };
            handler.postDelayed(navigateRunnable,3000);
        }
    }

    public void showUpgradeDialog(String message, final DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(SplashActivity.this).setMessage(message)
                .setPositiveButton("Upgrade", listener).setCancelable(false).create().show();
    }

    @Override
    public void onFailure(RestSingleResponseDto sResponseDto) {
        // A failed call only offers to close the app, and no navigation is scheduled.
        showMessageDialog("Something went wrong!", "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_splash);
        try {
            cryptoHelper = new CryptoHelper();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // A CryptoHelper that cannot be built stops startup with a RuntimeException instead of
            // continuing without encryption.
            throw new RuntimeException(e);
        }
        // Runs after cryptoHelper exists, since the online branch uses it at once.
        setupViews();
    }
}
