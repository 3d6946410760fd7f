/*
 * Runs the login screen: after a network check and runtime permission checks, granted permissions
 * lead to persistRecord, and server replies then arrive through onSuccess and onFailure, routed by
 * the response's service identifier. Those replies store keys, account details and session data in
 * AppConfig and preferences. They also decide which tabs the ViewPager shows: a registration tab
 * or a fingerprint login tab, each followed by an FAQ tab. A registered user is prompted through
 * FingerprintChecker, whose callbacks either continue the login or fall back to another server
 * check. Login ends by starting StartUpActivity and finishing this activity.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import app.fragment.FaqFragment;
import app.fragment.PinLoginFragment;
import app.fragment.RegisterFragment;

import app.util.FingerprintCallback;
import app.util.AppUtils;
import app.util.FingerprintChecker;
import app.util.FingerprintUtils;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import callback.ApiCallback;
import config.AppConfig;
import prefs.PrefsHelper;
import crypto.CryptoHelper;
import app.sync.ObdDiagnostics;
import app.sync.RequestSender;
import app.ui.adapters.FragmentTabsAdapter;

import com.al.obdroad.interfaces.RoleManagement;
import com.al.obdroad.model.AuthKeysResponse;
import com.al.obdroad.model.CydeliaKeyResponse;
import com.al.obdroad.model.FingerGetAccessResponse;
import com.al.obdroad.model.FingerVerifyResponse;
import com.al.obdroad.model.HadPinResponse;
import com.al.obdroad.model.RestSingleResponseDto;
import com.al.obdroad.model.WebResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements ApiCallback for server replies and FingerprintCallback for the fingerprint prompt;
 * the OnClickListener method and onBottomViewCreated have empty bodies.
 */
public class LoginActivity extends RoleManagement implements ApiCallback, View.OnClickListener, FingerprintCallback {
    /**
     * Static, so it outlives this instance; within this class only onAuthError sets it and only
     * startStartUpActivity clears it.
     */
    public static boolean fingerprintFailed = false;
    private static final String TAG3 = LoginActivity.class.getName();
    public LoginActivity self;
    private ViewPager vPager;
    private TabLayout tl1;
    private TextView errormsg, tvTitle;
    private FragmentTabsAdapter fragmentTabsAdapter;
    private FaqFragment faqFragment;
    /**
     * Both login fragments are created lazily by gotoFragment and reused each time the adapter is
     * rebuilt, so a tab keeps the same fragment instance.
     */
    private PinLoginFragment fingerPrintLoginFragment = null;
    private RegisterFragment pinLoginFragment = null;
    private MaterialProgressBar progressBar;
    /**
     * True while a prompt started by checkFingerPrint is open, which blocks a second prompt. Every
     * callback clears it except onAuthFailed and onAuthHelp, which leave the prompt running.
     */
    private boolean isFingerprintProgress;
    private ConstraintLayout root_laayout;

    /**
     * finish() only schedules the activity's end, so initViews still goes on to checkPermission
     * after this toast.
     */
    private void checkInternetConnenction() {
        boolean connected = AppUtils.isNetworkConnected(this);
        if (!connected) {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Each checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so a sum
     * of two is 0 only when both are granted; granted plus denied gives -1 and fails. Storage is
     * needed only up to API 29 and the two Bluetooth permissions only from API 31. When all needed
     * permissions are granted, persistRecord runs and the method returns early; any other outcome
     * falls through to the request below.
     */
    private void checkPermission() {
        int fineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int readPhoneStatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int multipleNetworkState = fineLocationPermission + readPhoneStatePermission;
        if (multipleNetworkState == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT > 29 || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 31) {
                    int bluetoothPer = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN);
                    int bluetoothConnectPer = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT);
                    int bluetoothPermission = bluetoothPer + bluetoothConnectPer;
                    if (bluetoothPermission == PackageManager.PERMISSION_GRANTED) {
                        persistRecord(this);
                        return;
                    }
                } else {
                    persistRecord(this);
                    return;
                }
            }
        }
        // Requests directly when no permission wants a rationale, which includes the first run;
        // otherwise shows a persistent Snackbar whose ACCEPT action asks again. The storage and
        // Bluetooth terms drop out on API levels where those permissions are not needed.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_PHONE_STATE)
                && (Build.VERSION.SDK_INT > 29 || !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) && (Build.VERSION.SDK_INT < 31 || !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.BLUETOOTH_SCAN) && !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.BLUETOOTH_CONNECT))) {
            // The five permissions are asked for in this fixed order under request code 13;
            // onRequestPermissionsResult reads the grant results by position, so the two must stay
            // in step.
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.READ_PHONE_STATE,  android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.BLUETOOTH_SCAN,android.Manifest.permission.BLUETOOTH_CONNECT}, 13);

        } else {
            Snackbar.make(findViewById(android.R.id.content), "Please accept all permission to proceed", Snackbar.LENGTH_INDEFINITE)
                    .setAction("ACCEPT", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                    android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.BLUETOOTH_SCAN,android.Manifest.permission.BLUETOOTH_CONNECT}, 13);
                        }
                    }).show();
        }
    }

    private void setupToolBar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        TextView logo_overlap = findViewById(R.id.logoOverlap);
        // The toolbar stays hidden but is still installed as the support action bar, so
        // getSupportActionBar below returns it rather than null.
        setSupportActionBar(toolbar);


        logo_overlap.setText(getResources().getString(R.string.loginTitle));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Starts a prompt only when fingerprint support is reported and none is already open, then
     * switches to the fingerprint tab in its auto-progress layout. The outcome arrives through the
     * FingerprintCallback methods below.
     */
    private void checkFingerPrint() {
        if (FingerprintUtils.isFingerprintAvailable() && !isFingerprintProgress) {
            new FingerprintChecker.Builder(this).build().authenticate(this);
            isFingerprintProgress = true;
            gotoFragment(true, true);
        }
    }

    /**
     * Each failure-style callback clears the in-progress flag and falls back to callAuthSkey, so
     * the server check still runs without a fingerprint.
     */
    @Override
    public void onPermissionDenied() {
        isFingerprintProgress = false;
        callAuthSkey();
    }

    @Override
    public void onNoFingerprintsEnrolled() {
        isFingerprintProgress = false;
        callAuthSkey();
    }

    @Override
    public void onAuthHelp(int helpCode, CharSequence helpString) {

    }

    @Override
    public void onUnsupported() {
        isFingerprintProgress = false;
        callAuthSkey();
    }

    @Override
    public void onHardwareUnavailable() {
        isFingerprintProgress = false;
        callAuthSkey();
    }

    @Override
    public void onAuthError(int errorCode, CharSequence errorString) {
        // Unlike the other fallbacks, this one also records the failure in the static
        // fingerprintFailed flag before calling the server.
        isFingerprintProgress = false;
        fingerprintFailed = true;
        callAuthSkey();
    }

    @Override
    public void onAuthSucceeded() {
        // A matched fingerprint goes straight to callLogin.
        isFingerprintProgress = false;
        callLogin();
    }

    @Override
    public void onAuthFailed() {
        // The prompt stays open, so isFingerprintProgress stays set. The text colour is changed
        // only below API 30, where Toast.getView still returns the standard view with a message
        // TextView; from API 30 on, text toasts expose no view to style.
        Toast toast = Toast.makeText(this, "Fingerprint not matched", Toast.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            View vi = toast.getView();
            TextView textMessage = (TextView) vi.findViewById(android.R.id.message);
            textMessage.setTextColor(Color.RED);
        }
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come after the layout is inflated because it looks up views from it and
        // then starts the network and permission checks.
        inflateIntoContainer(R.layout.activityLogin);

        initViews();
    }

    /**
     * Sends requestInitialAuth for this device; the reply reaches onSuccess or onFailure, which
     * hide the progress bar again.
     */
    public void callHadPIN() {
        showProgress();
        new ObdDiagnostics().requestInitialAuth(AppUtils.getDeviceIdentifier(this), this);
    }

    /**
     * Reached after a matched fingerprint; sends registerUser with the device identifier.
     */
    private void callLogin() {
        showProgress();
        new ObdDiagnostics().registerUser(AppUtils.getDeviceIdentifier(this), this);
    }

    /**
     * Called from the successful 141 reply with the id taken from that reply.
     */
    private void getFingerAccess(String userEmpId) {
        showProgress();
        new ObdDiagnostics().requestFingerAccess(userEmpId, this);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void setUserId(String userEmpId) {
        PrefsHelper.putString(this, "user_emp_id", userEmpId);
    }

    /**
     * The progress bar is brought to front so it draws over the pager, and the pager gets an
     * adapter before the network and permission checks run.
     */
    private void initViews() {
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(AppUtils.getAppVersionLabel());

        setupToolBar();

        this.self = this;
        this.root_laayout = (ConstraintLayout) findViewById(R.id.rootLayout);
        this.vPager = (ViewPager) findViewById(R.id.viewPager);
        this.errormsg = (TextView) findViewById(R.id.errorMessage);
        this.tl1 = (TabLayout) findViewById(R.id.tabLayout);
        progressBar = findViewById(R.id.progressBar);
        progressBar.bringToFront();
        createPagerAdapter();

        checkInternetConnenction();
        checkPermission();
    }

    /**
     * Attaches whatever adapter fragmentTabsAdapter currently holds, which is why gotoFragment
     * calls this again after building a new one. The listener keeps the pager page in step with
     * the selected tab.
     */
    private void setupViewPager() {
        vPager.setAdapter(fragmentTabsAdapter);
        tl1.setupWithViewPager(vPager);
        tl1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    /**
     * Adds no fragments here, so the pager starts with this bare adapter until a server reply
     * calls gotoFragment.
     */
    private void createPagerAdapter() {
        fragmentTabsAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        setupViewPager();
    }

    private void showProgress() {

        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The OK button only dismisses the dialog; any exception while building or showing it is
     * printed rather than thrown, so callers carry on.
     */
    private void errorDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void onBottomViewCreated(View view) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 13 is handled, which every request in this class uses; an empty result
        // array, as a cancelled request returns, is ignored.
        if (requestCode == 13) {
            if (grantResults.length > 0) {
                // results follow the order of the requested permissions
                boolean isBlePermissionAccepted = false;
                boolean isReadStoragePermission = false;
                boolean readPhoneStatePermission = false;
                boolean locationPermission = false;
                // Positions follow the request array: 0 location, 1 phone state, 2 storage, 3
                // Bluetooth scan.
                isBlePermissionAccepted = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                isReadStoragePermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                readPhoneStatePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                locationPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                Log.d(TAG3, "permission bluetoothScan :" + isBlePermissionAccepted);
                Log.d(TAG3, "permission externalStorage :" + isReadStoragePermission);
                Log.d(TAG3, "permission readPhoneState :" + readPhoneStatePermission);
                Log.d(TAG3, "permission locationPermission :" + locationPermission);

                // Applies the same API rules as checkPermission. For example, on API 33 with
                // location and phone state granted and storage denied, storage is ignored and the
                // outcome depends on Bluetooth scan.
                if ((Build.VERSION.SDK_INT > 29 || isReadStoragePermission) && readPhoneStatePermission && locationPermission
                        && (Build.VERSION.SDK_INT < 31 || isBlePermissionAccepted)) {
                    persistRecord(this);
                } else {
                    Snackbar.make(findViewById(android.R.id.content), "Please accept all permission to proceed in login", Snackbar.LENGTH_INDEFINITE)
                            .setAction("ACCEPT", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                            android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.BLUETOOTH_SCAN,android.Manifest.permission.BLUETOOTH_CONNECT}, 13);
                                }
                            }).show();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        Intent refresh = getIntent();
        refresh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(refresh);
    }

    public void startStartUpActivity() {
        // Final step of login: clears fingerprintFailed, saves a logout time of 15 through
        // AppUtils, opens StartUpActivity and finishes this activity.
        fingerprintFailed = false;
        AppUtils.saveLogoutTime(this, 15);
        startActivity(new Intent(this, StartUpActivity.class));
        markLoggedIn();
        finish();
    }

    /**
     * Rebuilds the tab set from scratch: one login tab chosen by isFinger, then a new FAQ tab.
     * autoprogress matters only together with isFinger, and only checkFingerPrint passes true for
     * it, which puts the fingerprint tab into its waiting layout.
     */
    private void gotoFragment(boolean isFinger, boolean autoprogress) {
        fragmentTabsAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        if (isFinger) {

            if (fingerPrintLoginFragment == null) {
                fingerPrintLoginFragment = new PinLoginFragment();
            }
            fragmentTabsAdapter.addFragment(fingerPrintLoginFragment, getResources().getString(R.string.loginTitle));
        } else {
            if (pinLoginFragment == null) {
                pinLoginFragment = new RegisterFragment();
            }
            fragmentTabsAdapter.addFragment(pinLoginFragment, getResources().getString(R.string.registerTitle));
        }
        faqFragment = new FaqFragment();
        fragmentTabsAdapter.addFragment(faqFragment, "FAQs");
        setupViewPager();
        if (isFinger) {
            if (autoprogress) {
                fingerPrintLoginFragment.toggleLayouts(true);
            }
        }
    }

    @Override
    public void onFailure(RestSingleResponseDto response) {
        try {
            hideProgress();
            switch (response.getServiceIdentifier()) {
                case 126: {
                    errormsg.setVisibility(View.VISIBLE);
                    break;
                }
                case 131: {
                    PrefsHelper.putBoolean(this, "is_register_access", false);
                    startStartUpActivity();
                    break;
                }
                case 125:
                case 127:
                case 140:
                case 141: {

                    WebResponse webResponse = new Gson().fromJson(response.getContent(), WebResponse.class);
                    errorDialog(webResponse.getMessage());
                    break;
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.genericError), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(RestSingleResponseDto response) {
        hideProgress();
        try {
            switch (response.getServiceIdentifier()) {
                case 126: {

                    errormsg.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    HadPinResponse hadPinResponse = gson.fromJson(response.getResponseJson().toString(), HadPinResponse.class);
                    // Status S in any case stores the access and request keys, then shows the
                    // register tab for an unregistered device or the fingerprint tab, without
                    // starting a prompt, for a registered one.
                    if (hadPinResponse.getStatus().equalsIgnoreCase("S")) {
                        if (!hadPinResponse.isRegistered()) {

                            AppConfig.accessKey = hadPinResponse.getAccessKey();
                            AppConfig.requestKey = hadPinResponse.getRequestKey();
                            gotoFragment(false, false);
                        } else {

                            AppConfig.accessKey = hadPinResponse.getAccessKey();
                            AppConfig.requestKey = hadPinResponse.getRequestKey();
                            gotoFragment(true, false);
                        }
                    } else {
                        try {
                            // A non-S status carrying the update text offers an upgrade dialog
                            // that opens the reply's update URL; any other message is shown as an
                            // error. A null message throws inside this inner try and is only
                            // printed.
                            if (hadPinResponse.getMessage().contains("Please update the latest version")) {
                                String url = hadPinResponse.getUpdateUrl();
                                showUpgradeDialog(hadPinResponse.getMessage(), new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AppUtils.openUrl(LoginActivity.this, url);
                                    }
                                });

                            } else {
                                errorDialog(hadPinResponse.getMessage());
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    break;
                }
                case 131: {
                    WebResponse webResponse = new Gson().fromJson(response.getContent(), WebResponse.class);
                    // Register access is taken from the reply only when the status is s; any other
                    // status stores false. Either way login then completes through
                    // startStartUpActivity.
                    if (webResponse.getStatus().equalsIgnoreCase("s")) {
                        PrefsHelper.putBoolean(this, "is_register_access", webResponse.isAllowRegisterAccess());
                    } else {
                        PrefsHelper.putBoolean(this, "is_register_access", false);
                    }
                    startStartUpActivity();
                    break;
                }
                case 140: {
                    Gson gson = new Gson();
                    FingerGetAccessResponse fingerGetAccessResponse = gson.fromJson(response.getResponseJson().toString(), FingerGetAccessResponse.class);
                    // Account id and name are stored in both branches; a registered account goes
                    // on to the fingerprint prompt through checkFingerPrint, an unregistered one
                    // gets the register tab.
                    if (fingerGetAccessResponse.getStatus().equalsIgnoreCase("S")) {
                        if (!fingerGetAccessResponse.isRegistered()) {

                            AppConfig.accountId = fingerGetAccessResponse.getAccountId();
                            AppConfig.accountName = fingerGetAccessResponse.getAccountName();
                            gotoFragment(false, false);
                        } else {
                            AppConfig.accountId = fingerGetAccessResponse.getAccountId();
                            AppConfig.accountName = fingerGetAccessResponse.getAccountName();
                            checkFingerPrint();
                        }
                    } else {
                        try {
                            // The same JSON is read again as HadPinResponse to get the update URL
                            // and message text, while the update check itself uses the message
                            // from FingerGetAccessResponse. Other errors show the message and
                            // restart the flow from callHadPIN.
                            HadPinResponse hadPinResponse = gson.fromJson(response.getResponseJson().toString(), HadPinResponse.class);
                            if (fingerGetAccessResponse.getMessage().contains("Please update the latest version")) {
                                String url = hadPinResponse.getUpdateUrl();
                                showUpgradeDialog(hadPinResponse.getMessage(), new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AppUtils.openUrl(LoginActivity.this, url);
                                    }
                                });

                            } else {
                                errorDialog(hadPinResponse.getMessage());
                                callHadPIN();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    }
                    break;
                }
                case 141: {
                    Gson gson = new Gson();
                    FingerVerifyResponse fingerVerifyResponse = gson.fromJson(response.getResponseJson().toString(), FingerVerifyResponse.class);
                    if (fingerVerifyResponse.getStatus().equalsIgnoreCase("s")) {
                        String userEmpId = fingerVerifyResponse.getId();
                        String session = fingerVerifyResponse.getJsessionId();
                        // A null or empty session ends the activity with an Invalid login toast.
                        // Otherwise the session is saved, the user id stored, the service engineer
                        // role set, and getFingerAccess asks for that user's account details.
                        if (session != null && !session.equals("")) {
                            RequestSender.saveSessionId(session);
                            setUserId(userEmpId);
                            setRoleServiceEngineer();
                            getFingerAccess(userEmpId);

                        } else {
                            Toast.makeText(this, "Invalid login", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {

                        // A non-s status shows the server message and restarts from callHadPIN.
                        WebResponse webResponse = new Gson().fromJson(response.getResponseJson().toString(), WebResponse.class);
                        errorDialog(webResponse.getMessage());
                        callHadPIN();
                    }
                    break;
                }
                case 142: {
                    Gson gson = new Gson();
                    AuthKeysResponse authKeysResponse = gson.fromJson(response.getResponseJson().toString(), AuthKeysResponse.class);
                    // The encryption key and IV stored here are what the 143 case encrypts with,
                    // so that reply depends on this one having been handled first; fetchData then
                    // sends the next request.
                    AppConfig.authKey = authKeysResponse.getAuthKey();
                    AppConfig.secretKey = authKeysResponse.getAuthValue();
                    AppConfig.encryptionKey = authKeysResponse.getAuthKeyLabel();
                    AppConfig.encryptionIv = authKeysResponse.getAuthValueLabel();
                    new ObdDiagnostics().fetchData(this);
                    break;
                }
                case 143: {
                    Gson gson = new Gson();
                    CydeliaKeyResponse authKeysResponse = gson.fromJson(response.getResponseJson().toString(), CydeliaKeyResponse.class);
                    CryptoHelper cryptoHelper = new CryptoHelper();
                    // Encrypts the reply's data with the key and IV kept from the 142 reply, saves
                    // the result along with them, then continues in proceedAfterPermissions.
                    String key = cryptoHelper.encrypt(authKeysResponse.getData(), AppConfig.encryptionKey, AppConfig.encryptionIv);
                    AppUtils.saveCredentials(this, key, AppConfig.encryptionKey, AppConfig.encryptionIv);
                    proceedAfterPermissions();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void proceedAfterPermissions() {
        // Above API 28, an empty uuid_custom preference, which is also the default when the key is
        // absent, sends the user to the register tab and stops. Otherwise devices without
        // fingerprint support go to callAuthSkey and the rest to callHadPIN.
        if (Build.VERSION.SDK_INT > 28) {
            String uuid_custom = PrefsHelper.getString(this, "uuid_custom", "");
            if (uuid_custom.equals("")) {
                gotoFragment(false, false);
                return;
            }
        }
        if (!FingerprintUtils.isFingerprintAvailable()) {
            callAuthSkey();
        } else {
            callHadPIN();
        }
    }

    /**
     * Sends verifyFingerAccess with the device identifier; it is the fallback when the fingerprint
     * prompt cannot run or errors, and proceedAfterPermissions uses it when no fingerprint support
     * is reported.
     */
    public void callAuthSkey() {
        showProgress();
        new ObdDiagnostics().verifyFingerAccess(AppUtils.getDeviceIdentifier(this), this);
    }
}
