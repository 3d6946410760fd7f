/*
 * Shows the privacy policy in a full-screen WebView, and on the first launch asks for the app
 * language before loading it. Tapping the accept button records that the first launch is over,
 * then checks location, phone-state, storage and Bluetooth permissions by API level and asks for
 * missing ones with request code 19. Once the permissions hold, the device must support Bluetooth
 * LE. A stored login flag and a stored logout time then send the user to the login screen or to
 * StartUpActivity. Each of these routes finishes this activity.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import prefs.PrefsHelper;
import app.util.AppUtils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrivacyFrontActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shows the policy page, which is loaded only once a language is known.
     */
    private WebView webView;
    /**
     * Its label is read from resources after any locale change, so it shows in the chosen
     * language.
     */
    private Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupWindow must run before setContentView, because requestWindowFeature is rejected
        // once content has been added.
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_privacy_front);
        setupWebView();
    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Hides the status bar so the policy fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void setupWebView() {
        btnStart = (Button) findViewById(R.id.btn_accept);
        webView = findViewById(R.id.web_view);
        // JavaScript is on for the policy page, while content-provider and file access, including
        // access from file URLs, stay off.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // This activity's onClick handles the tap by comparing the view id with btnStart.
        btnStart.setOnClickListener(this);

        // "is_not_first_time" stays false until the accept button is tapped. Until then the
        // language dialog reappears on every launch, and the page loads only after a language is
        // picked.
        if (!PrefsHelper.getBoolean(this, "is_not_first_time", false)) {
            showLanguageDialog();
        } else {
            btnStart.setText(getResources().getString(R.string.accept));
            webView.loadUrl(getString(R.string.privacy_policy_url));
        }
    }

    private void showLanguageDialog() {
        // Preselects the stored choice, or index 0, which maps to "en" below, when nothing is
        // stored.
        int selectedIndex = PrefsHelper.getInt(this, "language_selection", 0);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // It is not cancelable and has no buttons, so it closes only when an item is tapped.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(R.string.select_language).setSingleChoiceItems(R.array.languages, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Stored first so that a later dialog preselects the same entry.
                PrefsHelper.putInt(PrivacyFrontActivity.this, "language_selection", item);

                // The index-to-code mapping must follow the order of R.array.languages. Any index
                // outside 1..5 falls back to "en".
                String lan = "en";
                switch (item) {
                    case 1:
                        lan = "ta";
                        break;
                    case 2:
                        lan = "hi";
                        break;
                    case 3:
                        lan = "te";
                        break;
                    case 4:
                        lan = "ml";
                        break;
                    case 5:
                        lan = "kn";
                        break;
                    default:
                        lan = "en";
                        break;
                }

                // For example, item 2 gives "hi", so Locale("hi") becomes the process default and
                // the locale of the base resources.
                Locale locale = new Locale(lan);
                Locale.setDefault(locale);
                Configuration config = getBaseContext().getResources().getConfiguration();
                config.setLocale(locale);
                // Calling onConfigurationChanged directly pushes the changed configuration into
                // the base resources, so the getString calls below already resolve in the chosen
                // language.
                onConfigurationChanged(config);
                dialog.cancel();
                btnStart.setText(getResources().getString(R.string.accept));
                // The URL is itself a string resource, read after the locale change.
                webView.loadUrl(getString(R.string.privacy_policy_url));
            }
        });

        alertDialogBuilder.create();
        alertDialogBuilder.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The language dialog also calls this directly. It applies the given configuration, with
        // the current display metrics, to the base context's resources.
        super.onConfigurationChanged(newConfig);
        Resources resources = getBaseContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        resources.updateConfiguration(newConfig, displayMetrics);
    }

    private void requestAppPermissions() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of two checks equals
        // PERMISSION_GRANTED only when both are granted: 0 + 0 = 0, while 0 + -1 = -1.
        if (ContextCompat.checkSelfPermission(PrivacyFrontActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) + ContextCompat.checkSelfPermission(PrivacyFrontActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // Storage is required only up to API 29 and the two Bluetooth permissions only from
            // API 31. On API 30, for example, neither extra check applies, and location plus phone
            // state are enough.
            if ((Build.VERSION.SDK_INT > 29 || ContextCompat.checkSelfPermission(PrivacyFrontActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(PrivacyFrontActivity.this, Manifest.permission.BLUETOOTH_SCAN) + ContextCompat.checkSelfPermission(PrivacyFrontActivity.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
                //Redirect to login here
                checkDeviceAndRoute();
                return;
            }
        }
        // When no permission asks for a rationale, which is typical before the first request or
        // after the user chose not to be asked again, the system dialog is shown directly.
        // Otherwise a snackbar comes first.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(PrivacyFrontActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(PrivacyFrontActivity.this, Manifest.permission.READ_PHONE_STATE)) {
            if ((Build.VERSION.SDK_INT > 29 || !ActivityCompat.shouldShowRequestPermissionRationale(PrivacyFrontActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    && (Build.VERSION.SDK_INT < 31 || !ActivityCompat.shouldShowRequestPermissionRationale(PrivacyFrontActivity.this, Manifest.permission.BLUETOOTH_SCAN) && !ActivityCompat.shouldShowRequestPermissionRationale(PrivacyFrontActivity.this, Manifest.permission.BLUETOOTH_CONNECT))) {
                // All five permissions are requested at every API level. The result handler reads
                // them by their index in this array.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 19);
                return;
            }
        }
        // The snackbar is indefinite and stays until its ACCEPT action re-requests the same five
        // permissions.
        Snackbar.make(findViewById(android.R.id.content), "Please accept all permission to proceed", Snackbar.LENGTH_INDEFINITE).setAction("ACCEPT", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open permissions
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 19);
            }
        }).show();
    }

    /**
     * Without Bluetooth LE, shows a non-cancelable dialog whose only button finishes the activity.
     * Otherwise it routes by login state.
     */
    private void checkDeviceAndRoute() {
        // check the support of ble based device here and route to next
        if (!this.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            showAlertDialog(getResources().getString(R.string.ble_not_supported), getResources().getString(R.string.ble_dialog_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            return;
        }
        if (isLoggedIn()) {
            checkSessionAndRoute();
        } else {
            goToLogin();
        }
    }

    private void goToLogin() {
        // route user to next
        startActivity(new Intent(PrivacyFrontActivity.this, LoginEdiagnosActivity.class));
        // Finishing means back from the login screen does not return here.
        finish();
    }

    /**
     * "logout_time" is stored as "yyyy/MM/dd HH:mm:ss" in English. When it is empty,
     * AppUtils.saveLogoutTime(this, 15) writes a value, which is read back. An expired time clears
     * the session and goes to login. A parse failure or any other exception goes to
     * StartUpActivity.
     */
    private void checkSessionAndRoute() {
        // check the validity of Session here and Route The User To next
        try {
            // The pattern and Locale.ENGLISH must match the stored text. A mismatch makes parse
            // throw, and the catch then routes to StartUpActivity.
            SimpleDateFormat sm = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
            Date curDate = new Date();
            String expierydStr = PrefsHelper.getString(PrivacyFrontActivity.this, "logout_time", "");
            if (expierydStr.equals("")) {
                AppUtils.saveLogoutTime(PrivacyFrontActivity.this, 15);
                expierydStr = PrefsHelper.getString(PrivacyFrontActivity.this, "logout_time", "");
            }
            Date expierydDate = sm.parse(expierydStr);
            // compareTo is below zero only when the expiry lies strictly before now. An expiry one
            // second in the past clears the session, while one equal to now still counts as valid.
            if (expierydDate.compareTo(curDate) < 0) {
                clearLoginSession();
                goToLogin();
            } else {
                startActivity(new Intent(PrivacyFrontActivity.this, StartUpActivity.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(PrivacyFrontActivity.this, StartUpActivity.class));
            finish();
        }
    }

    private boolean isLoggedIn() {
        // A missing flag counts as logged out.
        boolean loggedIn = PrefsHelper.getBoolean(this, "is_logged_in", false);
        return loggedIn;
    }

    private void clearLoginSession() {
        // log out from the app by clearing the login prefs
        PrefsHelper.putBoolean(PrivacyFrontActivity.this, "is_logged_in", false);
        if ("E-Diagnostics".equals("E-Diagnostics")) {
            PrefsHelper.putString(PrivacyFrontActivity.this, "user_mobile_num", "");
        } else if ("E-Diagnostics".equals("E-Diagnostics Pro+")) {
            PrefsHelper.putString(PrivacyFrontActivity.this, "user_emp_id", "");
        }
        PrefsHelper.putBoolean(PrivacyFrontActivity.this, "is_register_access", false);
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen directly; it always goes through the exit dialog.
        showExitDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results come in request order: 0 fine location, 1 phone state, 2 write storage, 3
        // Bluetooth scan, 4 Bluetooth connect. A value of 0 is PERMISSION_GRANTED.
        if (requestCode == 19 && grantResults.length > 0) {
            boolean writeStorageAccepted = grantResults[2] == 0;
            boolean readPhoneAccepted = grantResults[1] == 0;
            boolean accessFineLocationAccepted = grantResults[0] == 0;
            // Index 3 is BLUETOOTH_SCAN in the request array; index 4 is not read here.
            boolean readBluetoothConnectPermission = grantResults[3] == 0;
            // Above API 29 the storage result is ignored, and from API 31 index 3 must also be
            // granted. On API 33, for example, with location and phone granted but index 3 denied,
            // the snackbar is shown instead of routing.
            if (Build.VERSION.SDK_INT > 29) {
                if ((!readPhoneAccepted || !accessFineLocationAccepted)
                        || (Build.VERSION.SDK_INT >= 31 && !readBluetoothConnectPermission)) {
                    Snackbar.make(findViewById(android.R.id.content), "Please accept all permission to proceed", Snackbar.LENGTH_INDEFINITE).setAction("ACCEPT", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // open permissions
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 19);
                        }
                    }).show();
                } else {
                    //redirect to login here
                    checkDeviceAndRoute();
                }
            } else if ((!writeStorageAccepted || !readPhoneAccepted || !accessFineLocationAccepted)
                    || (Build.VERSION.SDK_INT >= 31 && !readBluetoothConnectPermission)) {
                // At API 29 or below, storage at index 2 is also required. The API 31 test cannot
                // hold on this branch.
                Snackbar.make(findViewById(android.R.id.content), "Please accept all permission to proceed", Snackbar.LENGTH_INDEFINITE).setAction("ACCEPT", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // open permissions
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 19);
                    }
                }).show();
            } else {
                //redirect to login here
                checkDeviceAndRoute();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The first launch is marked done before permissions are asked for, so the next launch
        // skips the language dialog even if the permissions are refused.
        if (id == btnStart.getId()) {
            PrefsHelper.putBoolean(this, "is_not_first_time", true);
            requestAppPermissions();
        }
    }

    /**
     * The second argument becomes the positive button's label, not a message body. The dialog
     * closes only through that button.
     */
    private void showAlertDialog(String title, String message, DialogInterface.OnClickListener click) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(title).setPositiveButton(message, click).setCancelable(false);
        builder.create().show();
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.exit_title));
        builder.setMessage(getResources().getString(R.string.exit_message)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.exit_yes), new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // Yes opens the home screen without finishing this activity.
                        Intent setIntent = new Intent(Intent.ACTION_MAIN);
                        setIntent.addCategory(Intent.CATEGORY_HOME);
                        setIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(setIntent);
                    }
                }).setNegativeButton(getResources().getString(R.string.exit_no), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                // No only closes the dialog and leaves the screen as it was.
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
