/*
 * Handles OTP entry for a mobile number taken from the launching intent. A two-minute countdown
 * gates the resend button; from the fifth resend tap on, the user is sent back to the login
 * screen. The OTP can be typed, filled in by a local "SmsMessage" broadcast while the activity is
 * resumed, or filled in by an EventBus MessageEvent while it is started; each path calls
 * verifyOtp. Both server calls report back through onSuccess/onFailure on this activity. A
 * successful verification stores the employee id and session id, maps the role to an app type and
 * a role setter, then opens StartUpActivity.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import config.AppConfig;

import app.util.AppUtils;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.al.obdroad.interfaces.RoleManagement;
import com.al.obdroad.model.GetOtp;
import com.al.obdroad.model.RestSingleResponseDto;
import com.al.obdroad.model.VerifyOtp;
import com.al.obdroad.model.VerifyOtpResponse;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import app.state.MessageEvent;

import callback.ApiCallback;

import prefs.PrefsHelper;

import app.sync.ObdDiagnostics;
import app.sync.RequestSender;

public class EnterOtpActivity extends RoleManagement implements ApiCallback, View.OnClickListener {
    /**
     * Static, so the dialog is shared by every instance; initViews replaces it with one bound to
     * the newest activity.
     */
    private static ProgressDialog progressDialog2;
    private EditText otpField;
    private Button resendButton;
    private TextView timerText;
    private String mobileNumber;
    private String countryCode;
    /**
     * Counts resend taps; it starts at 0 and is never reset in this class.
     */
    int resendCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateIntoContainer(R.layout.activity_enter_otp);
        initViews();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is hidden, but it is still installed as the support action bar and given a
        // title.
        toolbar.setVisibility(View.GONE);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.enter_otp_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Disabling also shows the timer and starts a fresh 120-second countdown, whose onFinish turns
     * the button back on. Enabling only restores the button; hiding the timer is left to onFinish.
     */
    private void setResendEnabled(boolean enable) {
        if (enable) {
            resendButton.setEnabled(true);
            resendButton.setBackground(getResources().getDrawable(R.drawable.btn_active));
        } else {
            resendButton.setEnabled(false);
            resendButton.setBackground(getResources().getDrawable(R.drawable.btn_inactive));
            timerText.setVisibility(View.VISIBLE);
            startResendTimer();
        }
    }

    /**
     * Treats the seconds as an offset from the epoch, formatted in UTC as mm:ss, so no local zone
     * shifts it. For example, 119 gives "01:59". Hours are not printed, so 3600 would show
     * "00:00".
     */
    private String formatTime(int sec) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat("mm:ss");
        df.setTimeZone(tz);
        // Multiplying by 1000L makes the product a long, which avoids int overflow.
        return df.format(new Date(sec * 1000L));
    }

    private void initViews() {
        setupToolbar();
        otpField = (EditText) findViewById(R.id.edt_otp);
        resendButton = (Button) findViewById(R.id.btn_resend);
        resendButton.setOnClickListener(this);
        timerText = (TextView) findViewById(R.id.txt_timer);
        if (otpField != null) {
            otpField.setText("");
        }
        progressDialog2 = new ProgressDialog(this);
        // The extras bundle is assumed present. The country code is read only when a mobile number
        // was passed.
        Bundle extras = getIntent().getExtras();
        if (extras.getString("mobile_number") != null) {
            mobileNumber = extras.getString("mobile_number");
            countryCode = extras.getString("country_code");
        }
        Button submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        // The countdown starts as soon as the screen opens, so resend is unavailable for the first
        // two minutes.
        setResendEnabled(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            verifyOtp();
        } else if (view.getId() == R.id.btn_resend) {
            // The count is incremented before the check, so taps 1 to 4 send a new OTP and restart
            // the countdown; tap 5 shows the limit toast and returns to login.
            resendCount++;
            if (resendCount < 5) {
                requestOtp();
                setResendEnabled(false);
            } else {
                showToast("You have reached maximum number of resend. Please re-check the mobile number and proceed.");
                Intent intent = new Intent(EnterOtpActivity.this, LoginEdiagnosActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    private void startResendTimer() {
        // Runs for 120000 ms with a tick every 1000 ms. A new timer is created on each disable,
        // and earlier timers are not cancelled.
        new CountDownTimer(120000, 1000) { // 2:00 minutes
            public void onTick(long millisUntilFinished) {
                // The cast binds before the division: 119500 ms becomes 119 s, which is shown as
                // "01:59".
                timerText.setText(getResources().getString(R.string.resend_otp_in) + " " + formatTime((int) millisUntilFinished / 1000));
            }

            public void onFinish() {
                setResendEnabled(true);
                timerText.setVisibility(View.GONE);
            }
        }.start();
    }

    private void verifyOtp() {
        String OTP = otpField.getText().toString();
        // Only the length is checked, exactly six characters; non-digit input is sent as is.
        if (OTP.length() != 6) {
            Toast.makeText(this, getResources().getString(R.string.invalid_otp_length), Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(getResources().getString(R.string.please_wait));
        VerifyOtp verifyOtp = new VerifyOtp();
        verifyOtp.setMobile(mobileNumber);
        verifyOtp.setOtp(OTP);

        Gson gson = new Gson();
        String verifyOTPString = gson.toJson(verifyOtp);
        ObdDiagnostics requestSender = new ObdDiagnostics();
        // The result comes back asynchronously to onSuccess or onFailure, because this activity is
        // passed as the ApiCallback.
        requestSender.verifyOtp(verifyOTPString, EnterOtpActivity.this);
    }

    private void requestOtp() {
        showProgress(getResources().getString(R.string.please_wait));
        GetOtp getOtp = new GetOtp();
        getOtp.setMobile(mobileNumber);
        getOtp.setCountryCode(countryCode);
        // The request carries the mobile number, the country code and the device identifier from
        // AppUtils.
        getOtp.setImei(AppUtils.getDeviceIdentifier(EnterOtpActivity.this));

        Gson gson = new Gson();
        String getOTPString = gson.toJson(getOtp);
        ObdDiagnostics requestSender = new ObdDiagnostics();
        requestSender.sendOtp(getOTPString, EnterOtpActivity.this);
    }

    @Override
    public void onSuccess(RestSingleResponseDto restSingleResponseDto) {
        // Parse response into POJO
        switch (restSingleResponseDto.getServiceIdentifier()) {
            // Identifier 133 only dismisses the spinner. 134 carries the verification response,
            // and other identifiers are ignored with the spinner left showing.
            case 133:
                dismissProgress();
                break;
            case 134:
                dismissProgress();
                Gson gson = new Gson();
                VerifyOtpResponse verifyOtpResponse = gson.fromJson(restSingleResponseDto.getResponseJson().toString(), VerifyOtpResponse.class);
                // A status of "S", compared case-insensitively, counts as success. Any other
                // status shows the server's message and stays on this screen.
                if (verifyOtpResponse.getStatus().equalsIgnoreCase("S")) {
                    saveUserEmpId(verifyOtpResponse.getUserId(), verifyOtpResponse.getUsername());
                    String sessionId = verifyOtpResponse.getJSessionId();
                    // Login continues only when the session id is non-null and non-empty.
                    // Otherwise control falls through to the "Invalid login" alert, and the
                    // activity finishes.
                    if (sessionId != null && !sessionId.equals("")) {
                        RequestSender.saveSessionId(sessionId);
                        // Role matching is exact and case-insensitive, so "RS Mechanic" does not
                        // collide with "Mechanic". RS Mechanic becomes a free user; Retailer,
                        // Reborer and Mechanic become trained users. All four use the
                        // "ediagnostics" app type, while Dealer Mechanic uses "e_pro" with the
                        // dealer role.
                        if (verifyOtpResponse.getRole().equalsIgnoreCase("RS Mechanic")) {
                            AppConfig.appType = "ediagnostics";
                            setRoleFreeUser();
                        } else if (verifyOtpResponse.getRole().equalsIgnoreCase("Retailer")) {
                            AppConfig.appType = "ediagnostics";
                            setRoleTrainedUser();
                        } else if (verifyOtpResponse.getRole().equalsIgnoreCase("Reborer")) {
                            AppConfig.appType = "ediagnostics";
                            setRoleTrainedUser();
                        } else if (verifyOtpResponse.getRole().equalsIgnoreCase("Mechanic")) {
                            AppConfig.appType = "ediagnostics";
                            setRoleTrainedUser();
                        } else if (verifyOtpResponse.getRole().equalsIgnoreCase("Dealer Mechanic")) {
                            AppConfig.appType = "e_pro";
                            setRoleDealer();
                        } else {
                            // For an unknown role the session id has already been saved, but the
                            // break skips navigation and this screen stays open behind the alert.
                            showAlertDialog(getResources().getString(R.string.alert_title), getResources().getString(R.string.role_not_supported));
                            break;
                        }
                        // Reached only for a recognised role; the return skips the "Invalid login"
                        // path below.
                        navigateToStartUp();
                        return;
                    }
                    showAlertDialog("Alert", "Invalid login");
                    finish();
                    break;
                } else {
                    String errorMessage = verifyOtpResponse.getMessage();
                    showAlertDialog(getResources().getString(R.string.alert_title), errorMessage);
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onFailure(RestSingleResponseDto restSingleResponseDto) {
        dismissProgress();
        showAlertDialog(getResources().getString(R.string.alert_title), getResources().getString(R.string.request_failed));
    }

    private void showProgress(String msg) {
        progressDialog2.setMessage(msg);
        progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog2.setIndeterminate(true);
        progressDialog2.setCancelable(false);
        progressDialog2.show();
    }

    private void dismissProgress() {
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }

    private void navigateToStartUp() {
        // The logout time is saved and the next activity started before markLoggedIn and finish
        // run.
        AppUtils.saveLogoutTime(this, 15);
        Intent intent = new Intent();
        intent.setClass(EnterOtpActivity.this, StartUpActivity.class);
        startActivity(intent);
        markLoggedIn();
        finish();
    }

    /**
     * Takes the text after the last colon as the SMS body, so the message is expected to contain a
     * colon. If the body has the e-Diagnostics phrase, the OTP runs from 15 characters past the
     * start of "Diagnostics" up to ". Th". For example, "...e-Diagnostics is 123456. Th..." yields
     * "123456", which is filled in and verified at once.
     */
    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("get_msg");
            // Newlines are stripped first, so the phrase and the ". Th" marker can be found even
            // when the SMS wraps across lines.
            message = message.replace("\n", "");
            String number = message.substring(message.lastIndexOf(":") + 1, message.length());
            String publisherCode = message.substring(0, message.lastIndexOf(":"));
            if (number.contains("Dear user, your OTP for e-Diagnostics")) {
                String OTP = number.substring(number.indexOf("Diagnostics") + 15, number.indexOf(". Th"));
                otpField.setText(OTP);
                verifyOtp();
            }
        }
    };


    /**
     * Called from onResume and undone in onPause, so SMS autofill works only while the activity is
     * in the foreground.
     */
    private void registerSmsReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(smsReceiver, new IntentFilter("SmsMessage"));
    }

    /**
     * Only the employee id is stored; the second argument, which receives the username, is not
     * saved.
     */
    private void saveUserEmpId(String empId, String registerId) {
        PrefsHelper.putString(EnterOtpActivity.this, "user_emp_id", empId);
    }

    /**
     * Events are delivered on the main thread, and only between onStart and onStop, when the
     * activity is registered. Token events are ignored, and any other message is treated as the
     * OTP and verified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtpReceived(MessageEvent messageEvent) {
        if (messageEvent.isToken()) return;
        otpField.setText(messageEvent.getMessage());
        verifyOtp();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerSmsReceiver();
    }
}
