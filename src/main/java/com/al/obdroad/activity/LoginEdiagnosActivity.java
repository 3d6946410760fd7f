/*
 * Drives the login screen from first launch up to the OTP screen. On creation it sets up the
 * views, may show a one-time language picker and starts the SMS retriever. When online, it also
 * asks ObdDiagnostics for the country list and calls persistRecord. The Continue button runs a
 * chain of checks: permissions, network, and a mobile number of at least seven characters, then a
 * background refresh of the Firebase instance token. A token MessageEvent arriving through
 * EventBus triggers registerFcm, and server replies reach onSuccess, where status S under
 * identifier 139 sends the OTP request and S under 133 opens EnterOtpActivity. The static
 * mobileNumber and the spinner-chosen countryCode carry the number between these steps.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import app.util.AppUtils;
import app.util.KeyboardUtils;
import app.sync.ObdDiagnostics;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import config.AppConfig;
import app.state.MessageEvent;
import callback.ApiCallback;
import prefs.PrefsHelper;
import crypto.CryptoHelper;

import com.al.obdroad.interfaces.RoleManagement;
import com.al.obdroad.model.AuthKeysResponse;
import com.al.obdroad.model.CountryCodeRes;
import com.al.obdroad.model.CydeliaKeyResponse;
import com.al.obdroad.model.GetOtp;
import com.al.obdroad.model.RestSingleResponseDto;
import com.al.obdroad.model.WebResponse;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


/**
 * Login screen: checks permissions and connectivity, then registers for a push token and requests
 * an OTP for the entered mobile number. Server replies arrive in onSuccess, keyed by service
 * identifier.
 */
@SuppressWarnings("ALL")
public class LoginEdiagnosActivity extends RoleManagement implements ApiCallback,
        View.OnClickListener {

    /**
     * Bound by LoginEdiagnosActivity_ViewBinding during ButterKnife.bind in onCreate. It is filled
     * with the country list in the 138 branch of onSuccess, and its selection listener updates
     * countryCode.
     */
    @BindView(R.id.spnSlctCountry)
    MaterialSpinner spnSlctCountry;

    private static final String TAG4 = LoginEdiagnosActivity.class.getName();
    private EditText mobileInput;
    /**
     * Dialing code sent in the OTP request and passed to EnterOtpActivity. It starts as "91", the
     * same code the 138 branch places first in the spinner, and changes only when a country is
     * picked.
     */
    private String countryCode = "91";
    /**
     * One dialog shared by every step. showProgress makes it non-cancelable, so it stays up until
     * dismissProgress runs from a reply or a failure.
     */
    private ProgressDialog progressDialog3;
    private TextView titleText;
    /**
     * Static and public, so its value outlives this instance. validateNumberAndFetchToken sets it,
     * and onReceivedFcmToken and the 139 branch read it later; it is emptied when the entered
     * number is too short.
     */
    public static String mobileNumber;
    private ConstraintLayout rootLayout;


    /**
     * When offline, returns false and offers a retry snackbar. Otherwise it starts the country
     * list and record calls and shows the Loading dialog, which a later reply in onSuccess or
     * onFailure dismisses.
     */
    private boolean checkConnectionAndProceed() {
        if (!AppUtils.isNetworkConnected(this)) {
            showNoConnectionSnackbar();
            return false;
        }

        initServices();
        showProgress("Loading");
        return true;
    }


    private void requestRequiredPermissions() {
        // checkSelfPermission gives 0 (PERMISSION_GRANTED) or -1 (denied), so the sum equals 0
        // only when both are granted: granted plus granted is 0, granted plus denied is -1, and
        // denied plus denied is -2.
        boolean hasLocationAndPhone = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) + ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        // Storage counts only on Q and older, and the Bluetooth scan and connect pair only on S
        // and newer, using the same sum check; on other versions each side is treated as
        // satisfied.
        boolean hasStorageAndBluetooth =
                (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S || (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED));

        if (hasLocationAndPhone && hasStorageAndBluetooth) {
            continueIfOnline();
            return;
        }

        // Rationale is only consulted for permissions that apply to the running version, mirroring
        // the checks above.
        boolean needRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
                || ((android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                || ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) && (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT)));

        // With no rationale needed, the system dialog opens at once. All five permissions are
        // always requested under code 13, and onRequestPermissionsResult reads the results by
        // their position in this array.
        if (!needRationale) {
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            }, 13);
            return;
        }

        // Otherwise an indefinite snackbar waits for the user to tap ACCEPT before asking again
        // with the same array and code.
        Snackbar.make(findViewById(android.R.id.content), "Please accept all permission to proceed", Snackbar.LENGTH_INDEFINITE)
                .setAction("ACCEPT", new View.OnClickListener() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.M)
                    public void onClick(View v) {
                        requestPermissions(new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_CONNECT
                        }, 13);
                    }
                }).show();
    }

    private void hideToolbar() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Both calls pass this activity as the callback, so their replies arrive in this class's
     * onSuccess or onFailure; persistRecord is inherited.
     */
    private void initServices() {
        new ObdDiagnostics().fetchCountryList(this);
        persistRecord(this);
    }

    /**
     * Serializes a GetOtp holding the number, the current countryCode, the device name and the
     * device identifier into JSON. It then sends it, and the reply is handled under 133 in
     * onSuccess.
     */
    private void requestOtp(String number) {
        GetOtp getOtp = new GetOtp();
        getOtp.setMobile(number);
        getOtp.setCountryCode(countryCode);
        getOtp.setDeviceName(ObdDiagnostics.getDeviceName());
        getOtp.setImei(AppUtils.getDeviceIdentifier(this));
        String otpParams = new Gson().toJson(getOtp);
        new ObdDiagnostics().sendOtp(otpParams, this);
    }

    private void dismissProgress() {
        if (progressDialog3 != null)
            progressDialog3.dismiss();
    }

    private void showLanguageDialog() {

        // The saved index preselects the matching row, and row 0 is preselected on first use.
        int i = PrefsHelper.getInt(this, "language_selection", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.selectLangTxt)
                .setSingleChoiceItems(R.array.languages, i, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The tapped index is saved so the next dialog opens with it preselected.
                        PrefsHelper.putInt(LoginEdiagnosActivity.this, "language_selection", i);
                        String language;

                            // Maps the row index to a language code, and any index outside 0 to 5
                            // falls back to "en". The cases assume the rows of R.array.languages
                            // come in this order.
                            switch (i) {

                                case 0:
                                    language = "en";
                                    break;

                                case 1:
                                    language = "ta";
                                    break;

                                case 2:
                                    language = "hi";
                                    break;

                                case 3:
                                    language = "te";
                                    break;

                                case 4:
                                    language = "ml";
                                    break;

                                case 5:
                                    language = "kn";
                                    break;

                                default:
                                    language = "en";
                                    break;

                            }

                            // Marks the first run as done, so showLanguageDialogIfFirstRun stops
                            // opening this dialog.
                            PrefsHelper.putBoolean(LoginEdiagnosActivity.this, "is_not_first_time", true);
                            Locale myLocale = new Locale(language);
                            Locale.setDefault(myLocale);
                            Configuration config = getBaseContext().getResources().getConfiguration();
                            config.setLocale(myLocale);
                            // Called directly, so the new locale is written into the resources and
                            // the activity restarts right after the tap.
                            onConfigurationChanged(config);
                        }
                    });
                    builder.create();
                    builder.show();

    }



    /**
     * Reached only after all required permissions are granted. It hides the keyboard, and when
     * offline it stops with a toast instead of continuing.
     */
    private void continueIfOnline() {
        KeyboardUtils.hideKeyboard(this);
        if (!AppUtils.isNetworkConnected(this))
            Toast.makeText(this, getResources().getString(R.string.check_network_connection_txt), Toast.LENGTH_LONG)
                    .show();
        else {
            validateNumberAndFetchToken();
        }

    }

    /**
     * Saves the typed number under user_mobile_num and passes it with countryCode to
     * EnterOtpActivity as extras. Finishing afterwards removes this screen from the back stack.
     */
    private void openOtpScreen() {
        Log.d(TAG4, "Open otp screen");
        String mobileNumber = mobileInput.getText().toString();
        PrefsHelper.putString(this, "user_mobile_num", mobileNumber);
        Intent intent = new Intent();
        intent.setClass(this, EnterOtpActivity.class);
        intent.putExtra("mobile_number", mobileNumber);
        intent.putExtra("country_code", countryCode);
        startActivity(intent);
        finish();
    }

    /**
     * The views must be found before the last calls run, because the offline snackbar needs
     * rootLayout and showProgress needs progressDialog3.
     */
    private void initViews() {
        titleText = findViewById(R.id.textView7);
        titleText.setText(AppUtils.getAppVersionLabel());
        hideToolbar();
        rootLayout = findViewById(R.id.clMain);
        mobileInput = findViewById(R.id.edtLoginMobile);
        Button button = findViewById(R.id.btnContinue);
        progressDialog3 = new ProgressDialog(this);
        button.setOnClickListener(this);

        showLanguageDialogIfFirstRun();
        // Spinner items are the CountryCodeRes.CountryList objects set in the 138 branch, which is
        // what the cast relies on.
        spnSlctCountry.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                CountryCodeRes.CountryList country = (CountryCodeRes.CountryList) item;
                countryCode = country.getCountryCode();
            }
        });
        requestSmsRetriever();
        checkConnectionAndProceed();
    }

    /**
     * The retry action reruns checkConnectionAndProceed, which shows this snackbar again if still
     * offline. The action text is red and the message text yellow.
     */
    private void showNoConnectionSnackbar() {
        Snackbar snackbar = Snackbar.make(rootLayout, getResources().getString(R.string.check_network_connection_txt), Snackbar.LENGTH_INDEFINITE)
                .setAction(getResources().getString(R.string.retry_connection_txt), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkConnectionAndProceed();
                    }
                });
        snackbar.setActionTextColor(Color.RED);

        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    /**
     * The flag stays false until a language is picked in showLanguageDialog, so the picker
     * reappears on each launch until then.
     */
    private void showLanguageDialogIfFirstRun() {
        boolean isNotFirstRun = PrefsHelper.getBoolean(this, "is_not_first_time", false);
        if (!isNotFirstRun)
            showLanguageDialog();
    }

    /**
     * The message is replaced on each call, for example Loading at start and the verifying text
     * after Continue.
     */
    private void showProgress(String message) {
        progressDialog3.setMessage(message);
        progressDialog3.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog3.setIndeterminate(true);
        progressDialog3.setCancelable(false);
        progressDialog3.show();

    }

    private void requestSmsRetriever() {
        // Start listening for the incoming OTP SMS.
        SmsRetrieverClient client = SmsRetriever.getClient(this /* context */);

        Task<Void> task = client.startSmsRetriever();

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Nothing to do once the retriever has started
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failure to start the retriever is ignored
            }
        });
    }

    /**
     * Accepts any input of seven or more characters, so "9876543" passes and "98765" is rejected
     * with a toast. deleteInstanceId is a blocking call, which is why the token work runs on its
     * own thread while the dialog stays up. onReceivedFcmToken continues the flow when a token
     * event arrives.
     */
    private void validateNumberAndFetchToken() {
        mobileNumber = mobileInput.getText().toString();
        if(mobileNumber.length()>=7) {
            showProgress(getResources().getString(R.string.verifying_service_txt));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        FirebaseInstanceId.getInstance().deleteInstanceId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    FirebaseInstanceId.getInstance().getToken();
                }
            }).start();
        } else {
            mobileNumber = "";
            Toast.makeText(this, getResources().getString(R.string.alert_enter_valid_number_txt), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(RestSingleResponseDto restSingleResponseDto) {
        // One callback serves every request, and the identifier says which request a reply
        // answers. Identifiers not listed here only close the dialog.
        switch (restSingleResponseDto.getServiceIdentifier()){
            case 138:
                dismissProgress();
                Gson gson = new Gson();
                try {
                    // Any parse problem or non-S status falls into the catch, which reads the same
                    // JSON as a WebResponse instead.
                    CountryCodeRes response = gson.fromJson(restSingleResponseDto.getResponseJson().toString(), CountryCodeRes.class);
                    if (response.getStatus().equalsIgnoreCase("S")) {
                        List<CountryCodeRes.CountryList> countryLists = response.getCountryList();
                        // The break right after remove stops the for-each from stepping over a
                        // list it has just modified, which would throw
                        // ConcurrentModificationException.
                        for (CountryCodeRes.CountryList cuntry :
                                countryLists) {
                            if(cuntry.getCountryCode().equalsIgnoreCase("91")) {
                                countryLists.remove(cuntry);
                                break;
                            }
                        }
                        // India is always placed first, whether or not the server sent it: codes
                        // [1, 91, 44] become [91, 1, 44], and [1, 44] also become [91, 1, 44].
                        CountryCodeRes.CountryList country1 = new CountryCodeRes.CountryList();
                        country1.setCountryCode("91");
                        country1.setCountryName("India");
                        countryLists.add(0,country1);
                        spnSlctCountry.setItems(countryLists);
                        break;
                    } else {
                        // Thrown only to route into the catch below.
                        throw new IllegalStateException("Country list status " + response.getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //fetch registration status parse
                    WebResponse webResponse = gson.fromJson(restSingleResponseDto.getResponseJson().toString(),
                            WebResponse.class);
                    // Only status E shows anything; any other status leaves the screen as it is,
                    // with the dialog already dismissed.
                    if (webResponse.getStatus().equalsIgnoreCase("E")) {
                        String message = webResponse.getMessage();
                        // A message containing this text opens the upgrade dialog, whose button
                        // opens the app URL from the same response.
                        if (message.contains("Please update the latest version")) {
                            final String appUrl = webResponse.getAppUrl();
                            showUpgradeDialog(message, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppUtils.openUrl(LoginEdiagnosActivity.this, appUrl);
                                }
                            });
                        } else
                            showAlertDialog(getResources().getString(R.string.alert_txt), webResponse.getMessage());
                    }
                }
                break;
            case 139:
                //fetch registration status parse
               gson = new Gson();
                try {
                    WebResponse webResponse = gson.fromJson(restSingleResponseDto.getResponseJson().toString(),
                            WebResponse.class);
                    // On S, the OTP is requested for the number saved in mobileNumber, and the
                    // dialog stays up until the 133 reply. On any other status the dialog is
                    // closed with no message.
                    if (webResponse.getStatus().equalsIgnoreCase("S")) {
                        requestOtp(mobileNumber);
                     }
                    else
                    dismissProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 142:
                // Keeps the key and vector in AppConfig for this process and in preferences, then
                // calls fetchData. The 143 branch encrypts with these AppConfig values, so it
                // relies on this branch having run first.
                AuthKeysResponse authKeysResponse = new Gson().fromJson(
                        restSingleResponseDto.getResponseJson().toString(), AuthKeysResponse.class);
                AppConfig.aesKey = authKeysResponse.getAuthKeyLabel();
                AppConfig.aesVector = authKeysResponse.getAuthValueLabel();
                PrefsHelper.putString(this, "aes_local_key", AppConfig.aesKey);
                PrefsHelper.putString(this, "aes_local_vector", AppConfig.aesVector);
                new ObdDiagnostics().fetchData(this);
                break;
            case 133:
                WebResponse webResponse = new Gson().fromJson(
                        restSingleResponseDto.getResponseJson().toString(), WebResponse.class);
                // On S the OTP screen opens. Otherwise the dialog closes, and a message containing
                // the newer-version text gets the upgrade dialog while any other message gets a
                // plain alert.
                if (webResponse.getStatus().equalsIgnoreCase("S")) {
                    openOtpScreen();
                } else {
                    dismissProgress();
                    String message = webResponse.getMessage();
                    if (message.contains("There is a newer version available for download")) {
                        final String appUrl = webResponse.getAppUrl();
                        showUpgradeDialog(message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AppUtils.openUrl(LoginEdiagnosActivity.this, appUrl);
                            }
                        });
                    } else
                        showAlertDialog(getResources().getString(R.string.alert_txt), webResponse.getMessage());
                }
                break;
            case 143:
                try {
                    CydeliaKeyResponse cydeliaKeyResponse = new Gson().fromJson(restSingleResponseDto.getResponseJson().toString(), CydeliaKeyResponse.class);
                    // Encrypts the response data with the AES key and vector from AppConfig and
                    // stores the result together with that key and vector. Any exception is only
                    // printed.
                    String encLicenseKey = new CryptoHelper().encrypt(cydeliaKeyResponse.getData(), AppConfig.aesKey, AppConfig.aesVector);
                    AppUtils.saveCredentials(this, encLicenseKey, AppConfig.aesKey, AppConfig.aesVector);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                dismissProgress();
        }
    }

    @Override
    public void onFailure(RestSingleResponseDto restSingleResponseDto) {
        // Any failed request, whatever its identifier, closes the dialog and shows the same
        // no-response alert.
        dismissProgress();
        showAlertDialog(getResources().getString(R.string.alert_txt), getResources().getString(R.string.no_service_response_txt));

    }

    /**
     * Reached through the ViewBinding's click listener on the spinner, and hides the keyboard
     * before the country list opens.
     */
    @OnClick(R.id.spnSlctCountry)
    public void onViewClicked() {
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Click handler of the Continue button registered in initViews, and the start of the login
     * chain.
     */
    @Override
    public void onClick(View v) {
        requestRequiredPermissions();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Writes the new configuration into the base resources. It then relaunches this activity's
        // own intent with CLEAR_TASK, so the old task is dropped and every view is rebuilt with
        // the new strings.
        getBaseContext().getResources().updateConfiguration(configuration,
                getBaseContext().getResources().getDisplayMetrics());


        Intent refresh = getIntent();
        refresh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(refresh);
        // new language is here in configuration
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the superclass container and binds spnSlctCountry before initViews uses
        // it.
        inflateIntoContainer(R.layout.activity_login_ediaognos);
        ButterKnife.bind(this);
        initViews();

    }

    /**
     * Runs on the main thread and ignores events that are not tokens. Otherwise it sends
     * mobileNumber, the token and the device identifier to registerFcm, and the reply arrives in
     * onSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedFcmToken(MessageEvent messageEvent) {
        if (!messageEvent.isToken()) return;
        new ObdDiagnostics().registerFcm(mobileNumber, messageEvent.getMessage(), AppUtils.getDeviceIdentifier(this), this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults follow the requested array: 0 fine location, 1 phone state, 2 storage, 3
        // Bluetooth scan. Storage counts only up to Q and scan only from S, matching
        // requestRequiredPermissions, and an empty result does nothing.
        if (requestCode == 13) {
            if(grantResults.length > 0) {
                boolean writeStorage = (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) || grantResults[2] == PackageManager.PERMISSION_GRANTED;
                boolean readPhone = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean accessCoarse = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean bluetoothScan = (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) || grantResults[3] == PackageManager.PERMISSION_GRANTED;

                // Any denial shows the same ACCEPT snackbar, while all counted grants continue
                // with continueIfOnline.
                if(!writeStorage || !readPhone || !accessCoarse || !bluetoothScan) {
                    Snackbar.make(findViewById(android.R.id.content), "Please accept all permission to proceed", Snackbar.LENGTH_INDEFINITE)
                            .setAction("ACCEPT", new View.OnClickListener() {
                                @Override
                                @TargetApi(Build.VERSION_CODES.M)
                                public void onClick(View v) {
                                    requestPermissions(new String[]{
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.READ_PHONE_STATE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.BLUETOOTH_SCAN,
                                            Manifest.permission.BLUETOOTH_CONNECT
                                    }, 13);
                                }
                            }).show();
                }
                else {
                    continueIfOnline();
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here, paired with unregister in onStop, means token events are delivered
        // only while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
