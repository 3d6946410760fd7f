/*
 * Drives the PIN login and the requests around it. A completed PIN goes through pinListener,
 * validatePin and submitPin to ObdDiagnostics.authenticatePin, and the request-PIN link goes
 * through onClick and requestPinWithPermission to requestForgotPin; each request passes this
 * fragment as its callback. The loading flag, set by showLoading and cleared by hideLoading,
 * blocks a new request while one is pending. A successful authentication saves the session id and
 * employee id and then sends registerUser; other outcomes show a message, open an upgrade link,
 * store keys or a register-access flag, or hand control to the host, which every cast assumes is
 * LoginActivity.
 */
package app.fragment;

import com.al.obdroad.R;
import app.util.AppUtils;
import app.util.FingerprintAuthHelper;
import app.sync.ObdDiagnostics;
import app.sync.RequestSender;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;

import config.AppConfig;
import callback.ApiCallback;
import prefs.PrefsHelper;

import com.al.obdroad.activity.LoginActivity;
import com.al.obdroad.common.PinEntryView;
import com.al.obdroad.model.HadPinResponse;
import com.al.obdroad.model.PinAuthResponse;
import com.al.obdroad.model.RestSingleResponseDto;
import com.al.obdroad.model.WebResponse;
import com.google.gson.Gson;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;


/**
 * Login screen that takes a 4-digit PIN, or hands off to the alternate login in LoginActivity.
 * Both request results come back through onSuccess and onFailure, keyed by service
 * identifier.
 */
public class PinLoginFragment extends Fragment implements ApiCallback, View.OnClickListener {

    private static final String TAG = "E0.s";

    private PinEntryView pinEntryView;
    private MaterialProgressBar progressBar;
    /**
     * True from showLoading until hideLoading; the PIN listener and the request-PIN click both
     * return early while it is set, so a second request cannot start on top of a pending one.
     */
    private boolean loading;

    private ConstraintLayout pinLayout, altLayout;


    /**
     * The network is checked before the PIN is validated; with no network, loading is cleared
     * again and the activity shows its alert.
     */
    private PinEntryView.OnPinEnteredListener pinListener = new PinEntryView.OnPinEnteredListener() {
        @Override
        public void onPinEntered(String pin) {
            if(loading) return;

            showLoading();
            if(AppUtils.isNetworkConnected(getActivity())) {
                ((LoginActivity)getActivity()).hideKeyboard();
                validatePin(pin);
            } else {
                hideLoading();
                ((LoginActivity)getActivity()).showAlertDialog("Alert", getResources().getString(R.string.no_network_message));
            }
        }
    };

    /**
     * The alternate-login text calls toggleLayouts(false) and marks
     * LoginActivity.fingerprintFailed. It then cancels the shared fingerprint CancellationSignal
     * when one exists and asks the activity to run callHadPIN.
     */
    private void bindViews(View view) {
        this.pinEntryView  = (PinEntryView) view.findViewById(R.id.pin_entry_view);
       TextView requestButton = (TextView) view.findViewById(R.id.request_pin_text);
       TextView androidLoginButton=(TextView)view.findViewById(R.id.alternate_login_text);
       this.progressBar = (MaterialProgressBar) view.findViewById(R.id.progress_bar);
       this.pinLayout = (ConstraintLayout) view.findViewById(R.id.pin_layout);
       this.altLayout = (ConstraintLayout)view.findViewById(R.id.alternate_layout);
        progressBar.bringToFront();
        pinEntryView.setOnPinEnteredListener(pinListener);
        requestButton.setOnClickListener(this);
        androidLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLayouts(false);
                LoginActivity.fingerprintFailed=true;
                  CancellationSignal signal = FingerprintAuthHelper.cancellationSignal;
                  if(signal !=null)signal.cancel();
                ((LoginActivity)getActivity()).callHadPIN();
            }

        });
    }

    /**
     * Sends the forgot-PIN request keyed only by the device identifier.
     */
    private void requestLoginPin() {
        String devideId = AppUtils.getDeviceIdentifier(getActivity());
        ObdDiagnostics requestHandler = new ObdDiagnostics();
        requestHandler.requestForgotPin(devideId, this);
    }

    /**
     * Sets loading again because onSuccess cleared it before this follow-up request is sent.
     */
    private void requestUserLogin(String empId) {
        showLoading();
        ObdDiagnostics requestHandler = new ObdDiagnostics();
        requestHandler.registerUser(empId, this);
    }

    private void hideLoading() {
        loading = false;
        Log.d(TAG, "Hide loading bar....");
        progressBar.setVisibility(View.GONE);
    }

    private void submitPin(String pin) {
        String deviceId = AppUtils.getDeviceIdentifier(getActivity());
        ObdDiagnostics requestHandler = new ObdDiagnostics();
        requestHandler.authenticatePin(deviceId, pin, this);
    }

    /**
     * When ObdDiagnostics.isReady() is true, the request is sent only if READ_PHONE_STATE is
     * granted, and otherwise nothing is sent. When it is false, the request goes out without the
     * permission check.
     */
    private void requestPinWithPermission() {
        if(ObdDiagnostics.isReady()) {
            if(AppUtils.hasPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                requestLoginPin();
            }
        } else {
            requestLoginPin();
        }
    }

    /**
     * Exactly four characters are accepted: "1234" is submitted, while "123" or "12345" clears
     * loading and shows a toast.
     */
    private void validatePin(String pin) {
        showLoading();

        if(pin.length()==4) {
            submitPin(pin);
        } else {
            hideLoading();
            Toast.makeText(getActivity(), "Enter 4 digit pin", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the employee id is stored, under "user_emp_id".
     */
    private void saveUserEmpId(String empId, String name) {
        PrefsHelper.putString(getActivity(), "user_emp_id", empId);
    }

    private void showLoading() {
        loading = true;
        Log.d(TAG, "Show loading bar....");
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Any failure while building or showing the dialog, such as a fragment no longer attached, is
     * printed and ignored.
     */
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
     * Loading is cleared first so each branch starts idle, and branches that send a follow-up
     * request set it again. The switch is on the service identifier carried by the response, and
     * identifiers not listed are ignored.
     */
    @Override
    public void onSuccess(RestSingleResponseDto response) {
        hideLoading();

        try {
            int serviceIdentifier = response.getServiceIdentifier();
            switch (serviceIdentifier) {
                case 125:
                case 127:
                    // Identifiers 125 and 127 share this parse of the response JSON; a status of
                    // "s" in either case counts as accepted.
                    PinAuthResponse authResponse = (new Gson()).fromJson(response.getResponseJson().toString(), PinAuthResponse.class);
                    if(authResponse.getStatus().equalsIgnoreCase("s")) {
                        String empId =authResponse.getId();
                        String name=authResponse.getName();
                        String sessionId=authResponse.getJsessionId();
                        // A login counts only with a non-null, non-empty session id. The session
                        // id is saved before the follow-up registerUser request is sent.
                        if(sessionId != null && !sessionId.equals("")){
                            RequestSender.saveSessionId(sessionId);
                            saveUserEmpId(empId, name);
                            ((LoginActivity)getActivity()).setRoleServiceEngineer();
                            requestUserLogin(empId);
                        }
                        else{
                            // Without a session id the whole activity is finished, not just the
                            // PIN cleared; the null check covers a fragment that is already
                            // detached.
                            if(getActivity() != null) {
                                Toast.makeText(getActivity(), "Invalid login", Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            }
                        }
                    } else {
                        // A message containing the upgrade text opens the returned URL instead of
                        // showing a dialog.
                        if(authResponse.getMessage().contains("Please update the latest version")) {
                            pinEntryView.clearText();
                            final String url=authResponse.getUrl();
                            AppUtils.openUrl(getActivity(),url);
                        } else {
                            pinEntryView.clearText();
                            showAlertDialog(authResponse.getMessage());
                        // After a rejected PIN the message dialog is shown and requestInitialAuth
                        // is sent with the device identifier, with loading set until its response
                        // arrives.
                        showLoading();
                        ObdDiagnostics requestHandler = new ObdDiagnostics();
                        requestHandler.requestInitialAuth(AppUtils.getDeviceIdentifier(getActivity()), this);
                    }
                    }
                    break;
                case 126:
                    HadPinResponse pinResponse = (new Gson()).fromJson(response.getResponseJson().toString(), HadPinResponse.class);
                    if(pinResponse.getStatus().equalsIgnoreCase("S")) {
                        // The keys are written to static AppConfig fields only when the status is
                        // "S" in either case; otherwise the existing values stay.
                        AppConfig.accessKey = pinResponse.getAccessKey();
                        AppConfig.requestKey = pinResponse.getRequestKey();
                    }
                    break;
                    case 128:
                        WebResponse registerResponse = (new Gson()).fromJson(response.getResponseJson().toString(), WebResponse.class);
                        showAlertDialog(registerResponse.getMessage());
                        break;
                    case 131:
                        // Unlike the cases above, this one parses response.getContent rather than
                        // the response JSON.
                        WebResponse response1 = (new Gson()).fromJson(response.getContent(), WebResponse.class);
                        if(response1.getStatus().equalsIgnoreCase("s")) {
                            boolean val = response1.isAllowRegisterAccess();
                            PrefsHelper.putBoolean(getActivity(), "is_register_access", val);
                        } else {
                            // A non-success status is stored as no register access, and the
                            // startup activity is opened in both outcomes.
                            PrefsHelper.putBoolean(getActivity(), "is_register_access", false);
                        }
                        ((LoginActivity)getActivity()).startStartUpActivity();
                        break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(RestSingleResponseDto response) {
        try {
            hideLoading();
            int serviceIdentifier = response.getServiceIdentifier();
            switch(serviceIdentifier) {
                case 125:
                case 127:
                    WebResponse message = (new Gson()).fromJson(response.getContent(), WebResponse.class);
                    showAlertDialog(message.getMessage());
                    // Clears the entered digits so the user can retry.
                    pinEntryView.clearText();
                    break;
                case 128:
                    WebResponse message1 = (new Gson()).fromJson(response.getContent(), WebResponse.class);
                    showAlertDialog(message1.getMessage());
                    break;
                case 131:
                    // A failed request with identifier 131 still moves on to the startup activity,
                    // with register access stored as false.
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
        // Only the request-PIN text is handled here; the alternate-login text has its own listener
        // set in bindViews.
        if(view.getId()==R.id.request_pin_text) {
            if(!loading) {
                showLoading();
                if(AppUtils.isNetworkConnected(getActivity())) {
                    requestPinWithPermission();
                } else {
                    hideLoading();
                    ((LoginActivity)getActivity()).showAlertDialog("Alert", getResources().getString(R.string.no_network_message));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_login, container, false);
        bindViews(view);
        return view;
    }

    /**
     * true shows the alternate layout and hides the PIN layout; false does the reverse.
     */
    public void toggleLayouts(boolean boo){

        if(boo){
             altLayout.setVisibility(View.VISIBLE);
             pinLayout.setVisibility(View.GONE);}
        else{
            pinLayout.setVisibility(View.VISIBLE);
            altLayout.setVisibility(View.GONE);

        }
    }
}
