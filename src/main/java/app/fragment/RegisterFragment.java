/*
 * Collects a user name, password, PIN, PIN confirmation and mobile number, checks them locally,
 * and sends them with the device identifier through ObdDiagnostics.registerNewUser. The result
 * comes back through onSuccess or onFailure. A register click sets the loading flag, checks the
 * network, validates and sends, while the reset button only clears the fields and their errors.
 * Responses are switched on their service identifier: accepted outcomes restart LoginActivity, or
 * finish it after storing a preference; rejected ones show an upgrade dialog or the server's
 * message. The host activity is cast to LoginActivity throughout.
 */
package app.fragment;

import com.al.obdroad.R;
import app.util.AppUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.sync.ObdDiagnostics;

import prefs.PrefsHelper;
import validation.InputValidator;

import com.al.obdroad.activity.LoginActivity;
import com.al.obdroad.model.RegistrationResponse;
import com.al.obdroad.model.RestSingleResponseDto;
import com.al.obdroad.model.WebResponse;
import com.google.gson.Gson;

import callback.ApiCallback;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;


public class RegisterFragment extends Fragment implements ApiCallback, View.OnClickListener {

    private static final String TAG = "E0.v";

    private EditText userNameField;
    private EditText passwordField;
    private EditText pinField;
    private EditText confirmPinField;
    private EditText mobileField;
    /**
     * Set while a registration is pending; onClick ignores register clicks while it is true.
     */
    private boolean loading;
    private MaterialProgressBar progressBar;

    private void bindViews(View view) {
        this.userNameField  = (EditText) view.findViewById(R.id.user_name_field);
        this.passwordField  = (EditText) view.findViewById(R.id.password_field);
        this.progressBar = (MaterialProgressBar) view.findViewById(R.id.progress_bar);
        this.pinField = (EditText)view.findViewById(R.id.pin_field);
        this.confirmPinField = (EditText)view.findViewById(R.id.confirm_pin_field);
        this.mobileField = (EditText)view.findViewById(R.id.mobile_field);
        Button registerButton = (Button) view.findViewById(R.id.register_button);
        Button resetButton = (Button) view.findViewById(R.id.reset_button);

        registerButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    private void hideLoading() {
        this.loading = false;
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Only the user name is trimmed. The password, PINs and mobile number are validated and sent
     * exactly as typed, so "1234 " counts as five characters.
     */
    private void attemptRegister() {
        showLoading();
        String userName = userNameField.getText().toString().trim();
        String password = passwordField.getText().toString();
        String pin = pinField.getText().toString();
        String confirmPin = confirmPinField.getText().toString();
        String mobile = mobileField.getText().toString();

        boolean valid = validateInputs(userName, password, pin, confirmPin, mobile);
        // Validation has already marked the failing field, so only the spinner needs clearing.
        if(!valid) {
            hideLoading();
            return;
        }

        sendRegistration(userName, password, pin, mobile);
    }

    private void sendRegistration(String userName, String password, String pin, String mobile) {
        String deviceId = AppUtils.getDeviceIdentifier(getActivity());
        ObdDiagnostics reqestHandler = new ObdDiagnostics();
        reqestHandler.registerNewUser(deviceId, userName, password, pin, mobile, this);
    }

    /**
     * Errors are cleared along with the text so markers from the last validation do not stay on
     * empty fields.
     */
    private void clearFields() {
        userNameField.setText("");
        userNameField.setError(null);
        passwordField.setText("");
        passwordField.setError(null);
        pinField.setText("");
        pinField.setError(null);
        confirmPinField.setText("");
        confirmPinField.setError(null);
        mobileField.setText("");
        mobileField.setError(null);
    }

    private void showLoading() {
        this.loading = true;
        this.progressBar.setVisibility(View.VISIBLE);
    }

    private void showAlertDialog(String message) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in field order and stop at the first failure, which gets the error text and
     * focus, so at most one field is flagged per attempt. Lengths are minimums: a PIN "12345"
     * passes its length check. "1234" twice with mobile "9876543210" passes every check once
     * InputValidator.isDigits accepts the digit fields.
     */
    private boolean validateInputs(String userName, String password, String pin, String confirmPin, String mobile) {
        if(userName.length()<2){
            userNameField.setError("Enter valid user name");
            userNameField.requestFocus();
            return false;
        }

        if(password.length()<1){
            passwordField.setError("Enter password");
            passwordField.requestFocus();
            return false;
        }

        if(pin.length()<4 || !InputValidator.isDigits(pin)){
            pinField.setError("Enter 4 digit pin");
            pinField.requestFocus();
            return false;
        }

        if(confirmPin.length()<4 || !InputValidator.isDigits(confirmPin)){
            confirmPinField.setError("Enter 4 digit confirm pin");
            confirmPinField.requestFocus();
            return false;
        }

        // Compared only after both PINs pass their own checks, so a mismatch is reported on the
        // confirmation field.
        if(!pin.equals(confirmPin)) {
            confirmPinField.setError("Pin and confirm pin should be same");
            confirmPinField.requestFocus();
            return false;
        }

        if(mobile.length()<10 || !InputValidator.isDigits(mobile)){
            mobileField.setError("Enter 10 digit mobile number");
            mobileField.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void onSuccess(RestSingleResponseDto response) {
        hideLoading();

        try {
            int serviceIdentifier = response.getServiceIdentifier();
            switch(serviceIdentifier) {
                case 127:
                    RegistrationResponse registerResponse = (new Gson()).fromJson(response.getResponseJson().toString(), RegistrationResponse.class);
                    // A status of "s" in either case finishes the current LoginActivity and starts
                    // a new one.
                    if(registerResponse.getStatus().equalsIgnoreCase("s")) {
                        ((LoginActivity)getActivity()).finish();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        // Upgrade messages get the activity's upgrade dialog, whose button opens
                        // the URL from the response; other messages get a plain alert.
                        if(registerResponse.getMessage().contains("Please update the latest version")) {
                            final String url=registerResponse.getUrl();
                            ((LoginActivity)getActivity()).showUpgradeDialog(registerResponse.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppUtils.openUrl(getActivity(), url);
                                }
                            });
                        } else {
                            showAlertDialog(registerResponse.getMessage());
                        }
                    }
                    break;
                case 131:
                    Gson gson = new Gson();
                    // The nested try means a parse failure here is printed without reaching the
                    // outer handler. The activity is finished only after the flag is stored.
                    try {
                        WebResponse accessResponse = gson.fromJson(response.getContent(), WebResponse.class);
                        boolean val = accessResponse.isAllowRegisterAccess();
                        PrefsHelper.putBoolean(getActivity(), "is_register_access", val);
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 125: {
                    RegistrationResponse deviceDetail=(new Gson()).fromJson(response.getResponseJson().toString(), RegistrationResponse.class);
                    if(deviceDetail.getStatus().equalsIgnoreCase("s")){
                        try {
                            // A failure to store the returned device id is printed, and the
                            // activity restart still happens.
                            PrefsHelper.putString(getActivity(), "uuid_custom", deviceDetail.getDeviceId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ((LoginActivity) getActivity()).finish();
                        Intent topActivity=new Intent(getActivity(), LoginActivity.class);
                        startActivity(topActivity);
                    }
                    else {
                        // Handled the same way as a rejected response for 127.
                        if(deviceDetail.getMessage().contains("Please update the latest version")) {
                            final String url=deviceDetail.getUrl();
                            ((LoginActivity)getActivity()).showUpgradeDialog(deviceDetail.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppUtils.openUrl(getActivity(), url);
                                }
                            });
                        } else {
                            showAlertDialog(deviceDetail.getMessage());
                        }
                    }
                    break;
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(RestSingleResponseDto response) {
        // Content that cannot be parsed ends in the catch, which shows the generic request-failed
        // toast.
        try {
            hideLoading();
            int serviceIdentifier = response.getServiceIdentifier();
            switch(serviceIdentifier) {
                case 125:
                case 127:
                    WebResponse message = (new Gson()).fromJson(response.getContent(), WebResponse.class);
                    showAlertDialog(message.getMessage());
                    break;
                case 131:
                    // A failure with identifier 131 stores no register access and still moves on
                    // to the startup activity.
                    PrefsHelper.putBoolean(getActivity(), "is_register_access", false);
                    ((LoginActivity)getActivity()).startStartUpActivity();
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.request_failed_message), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        Log.d(TAG, "click calling");
        // Register goes through the loading guard, the network check and attemptRegister; reset
        // has no guard since it only touches the form.
        if(view.getId() == R.id.register_button) {
            Log.d(TAG, "register calling");
            if(!loading) {
                showLoading();
                if(AppUtils.isNetworkConnected(getActivity())) {
                    attemptRegister();
                } else {
                    hideLoading();
                    ((LoginActivity)getActivity()).showAlertDialog("Alert", getResources().getString(R.string.no_network_message));
                }
            }
        } else if(view.getId() == R.id.reset_button) {
            Log.d(TAG, "reset calling");
            clearFields();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        this.bindViews(view);
        return view;
    }
}
