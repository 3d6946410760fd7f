/*
 * Support form that turns the user's name, contact number, issue and description into an HTML
 * e-mail and submits it encrypted to a REST service. ButterKnife binds the fields and routes both
 * buttons to onViewClicked. Submit checks the network; sendIssueEmail then validates the input,
 * builds the body, encrypts the request JSON with a key and IV read from preferences, and calls
 * ObdDiagnostics with this activity as the ApiCallback. onSuccess or onFailure then hides the
 * loading bar and reports the outcome in a toast.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import app.util.AppUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.model.RestSingleResponseDto;
import com.google.android.material.textfield.TextInputEditText;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONObject;

import callback.ApiCallback;
import prefs.PrefsHelper;
import app.sync.ObdDiagnostics;
import validation.InputValidator;
import crypto.CryptoHelper;

public class SupportActivity extends AppCompatActivity implements ApiCallback {

    /**
     * Package-private so the generated SupportActivity_ViewBinding in the same package can assign
     * these fields directly.
     */
    @BindView(R.id.nameInput)
    TextInputEditText edtName;
    @BindView(R.id.contactInput)
    TextInputEditText edtContactNo;
    @BindView(R.id.issuesInput)
    TextInputEditText edtIssues;
    @BindView(R.id.descriptionInput)
    TextInputEditText edtIssueDescrip;
    @BindView(R.id.loadingBar)
    MaterialProgressBar fmLoadingBar;

    // Method to bring the loading bar to the front
    private void bringLoadingBarToFront() {
        fmLoadingBar.bringToFront();
    }

    private void hideLoadingBar() {
        fmLoadingBar.setVisibility(View.GONE);
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast and returns false.
     * Minimum lengths are: name 3, contact 8, issue 5, description 15. Example: a 12-character
     * description passes every earlier check and fails only the last one.
     */
    private boolean validateInputs(String userName, String fromMail, String contactNo, String issueName, String issueDescriptions) {
        if (InputValidator.isBlank(userName) || userName.length() < 3) {
            Toast.makeText(this, "Enter a valid name", Toast.LENGTH_LONG).show();
            return false;
        }
        // sendIssueEmail passes its fixed recipient address here, so this check tests that
        // constant rather than anything the user typed.
        if (InputValidator.isBlank(fromMail) || !AppUtils.isValidEmail(fromMail)) {
            Toast.makeText(this, "Enter a valid e-mail address", Toast.LENGTH_LONG).show();
            return false;
        }
        if (InputValidator.isBlank(contactNo) || contactNo.length() < 8) {
            Toast.makeText(this, "Enter a valid contact number", Toast.LENGTH_LONG).show();
            return false;
        }
        if (InputValidator.isBlank(issueName) || issueName.length() < 5) {
            Toast.makeText(this, "Enter a valid issue", Toast.LENGTH_LONG).show();
            return false;
        }
        if (InputValidator.isBlank(issueDescriptions) || issueDescriptions.length() < 15) {
            Toast.makeText(this, "Enter a valid issue description", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void clearForm() {
        edtName.setText("");
        edtContactNo.setText("");
        edtIssues.setText("");
        edtIssueDescrip.setText("");
    }

    private void sendIssueEmail() {
        // Every field is trimmed, so leading and trailing spaces do not count toward the length
        // minimums in validateInputs.
        String _userName = edtName.getText().toString().trim();
        String toRecipient = "support@mail.example";
        String _contactNo = edtContactNo.getText().toString().trim();
        String _issueName = edtIssues.getText().toString().trim();
        String _issueDescription = edtIssueDescrip.getText().toString().trim();

        if (validateInputs(_userName, toRecipient, _contactNo, _issueName, _issueDescription)) {
            String diagnosticsIssue = "<p><label>Issue : " + _issueName + "</label><br /></p>" +
                    "<p><label>Remarks : " + _issueDescription + "</label><br /></p>";

            // Get the sender's details based on the app type
            String employeeIdOrMobile = "E-Diagnostics".equals("E-Diagnostics Pro+") ? "user_emp_id" : "user_mobile_num";
            // employeeIdOrMobile always resolves to user_mobile_num, because the two literals
            // compared above differ. A missing preference yields an empty string, which then
            // appears in both the signature and the subject line.
            String userMobilNo = PrefsHelper.getString(AldaApplication.getAppContext(), employeeIdOrMobile, "");

            String senderDetails = "<p><label> Thanks & Regards</label></p>" +
                    "<label>" + _userName + " -  " + userMobilNo + "</label><br>" +
                    "<label> Sent from E-Diagnostics App</label>";
            String senderContactDetails = "<p><label>Contact Number : " + _contactNo + "</label></p>";
            String appDetails = "<p><label><b><u>Device Details :</u></b></label></p>" +
                    "<p><label> Brand : " + Build.BRAND + "</label></p>" +
                    "<p><label> Model : " + Build.MODEL + "</label></p>" +
                    "<p><label> Device version : " + Build.VERSION.RELEASE + "</label></p>" +
                    "<p><label> APP Version_Name : V14.05.2025</label></p>" +
                    "<p><label> IMEI No : " + AppUtils.getDeviceIdentifier(this) + "</label></p>";

            // Body order is contact number, then issue and remarks, then device details, then the
            // signature.
            String mailContent = senderContactDetails + diagnosticsIssue + appDetails + senderDetails;

            ObdDiagnostics restService = new ObdDiagnostics();
            JSONObject mailRequest = new JSONObject();
            JSONObject postRequest = new JSONObject();
            // The same key and IV are read again in onSuccess to decrypt the response status, so
            // request and response rely on one stored pair.
            String key = PrefsHelper.getString(AldaApplication.getAppContext(), "LEYAUTH_KEY", "");
            String iv = PrefsHelper.getString(AldaApplication.getAppContext(), "LEYAUTH_IV", "");

            try {
                mailRequest.put("body", mailContent);
                mailRequest.put("fromMail", toRecipient);
                mailRequest.put("to", "team@mail.example");
                mailRequest.put("subject", "Issue - E-Diagnostics Android - " + userMobilNo);

                CryptoHelper crypto = new CryptoHelper();
                // The whole mail object, including recipient and subject, is serialized and
                // encrypted; only the ciphertext is sent, under IN_DATA.
                postRequest.put("IN_DATA", crypto.encrypt(mailRequest.toString(), key, iv));

            } catch (Exception e) {
                // JSON or encryption failures are only printed, and execution continues to the
                // submit call below.
                e.printStackTrace();
            }

            // The result comes back through onSuccess or onFailure on this activity; the bar is
            // made visible after the request is handed off.
            restService.submitNewEmail(postRequest.toString(), this);
            showLoadingBar();
        }
    }

    // Brings the loading bar to the front on start
    private void initLoadingBar() {
        bringLoadingBarToFront();
    }


    private void showLoadingBar() {
        fmLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(RestSingleResponseDto response) {
        try {
            // The bar is hidden first, so it disappears even if parsing or decryption below
            // throws. Such failures are printed and no toast appears.
            hideLoadingBar();
            CryptoHelper crypto = new CryptoHelper();
            String key = PrefsHelper.getString(getApplicationContext(), "LEYAUTH_KEY", "");
            String iv = PrefsHelper.getString(getApplicationContext(), "LEYAUTH_IV", "");

            // Only Status is encrypted in the response. It is decrypted and compared with S, while
            // Message is shown as received in both branches.
            String requestResult = response.getResponseJson().getString("Status");
            String decryptedReqRes = crypto.decrypt(requestResult, key, iv);
            if (decryptedReqRes.equals("S")) {
                String message = response.getResponseJson().getString("Message");
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                // The form is cleared only on a decrypted S, so a rejected submission keeps the
                // user's input for another try.
                clearForm();

            } else {
                String message = response.getResponseJson().getString("Message");
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (Exception of) {
            of.printStackTrace();
        }
    }

    @Override
    public void onFailure(RestSingleResponseDto response) {
        // A generic toast is shown, whatever the response contains.
        Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
        hideLoadingBar();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitySupport);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        initLoadingBar(); // Initialize the loading bar
    }

    @OnClick({R.id.submitButton, R.id.clearButton})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submitButton) {
            // Without a network connection, Submit stops here before any validation, and the form
            // keeps its contents.
            if (!AppUtils.isNetworkConnected(this)) {
                Toast.makeText(this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                return;
            }
            sendIssueEmail();
        } else if (view.getId() == R.id.clearButton) {
            clearForm();
        }
    }
}
