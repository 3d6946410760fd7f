/*
 * Collects a dealer or mechanic registration and checks each field in a fixed order. It then sends
 * the registration as Gson JSON through ObdDiagnostics.registerMechanic, with this activity as the
 * ApiCallback. On start it also requests the country list and fills both country spinners from the
 * reply, with India (code 91) first. Each registration request shows a blocking progress dialog,
 * which both reply handlers dismiss. The country spinners are injected by ButterKnife, so binding
 * must happen before initViews uses them.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import callback.ApiCallback;
import prefs.PrefsHelper;
import app.sync.ObdDiagnostics;
import app.sync.SyncResponseHandler;
import app.util.AppUtils;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.al.obdroad.model.CountryCodeRes;
import com.al.obdroad.model.MechanicRegister;
import com.al.obdroad.model.RestSingleResponseDto;
import com.al.obdroad.model.WebResponse;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.Iterator;
import java.util.List;

/**
 * Registration screen with a dealer form and a mechanic form; the user-type spinner switches
 * between them. Server replies arrive in onSuccess by request code: 135 for registration, 138 for
 * the country list.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, ApiCallback, AdapterView.OnItemSelectedListener {
    /**
     * RegisterActivity_ViewBinding sets these during ButterKnife.bind, so they are null before
     * that and cannot be private.
     */
    MaterialSpinner spnDealerCountry, spnMechCountry;
    private ConstraintLayout dealerLayout, mechanicLayout;
    private EditText dealerMechanicNameInput, dealerMobileInput, dealerNameInput, dealerMailInput, dealerCodeInput;
    private EditText mechanicNameInput, mechanicMobileInput, mechanicDealerNameInput, mechanicLocationInput, mechanicMailInput;
    private Button mechanicSubmitButton, dealerSubmitButton;
    /**
     * The code sent with each form. It stays "91" until the user picks another country in that
     * form's spinner, which matches India being placed first in the list.
     */
    private String dealerCountryCode = "91", mechanicCountryCode = "91";
    /**
     * Static, so one dialog is shared across instances; each initViews replaces it with one tied
     * to the current activity.
     */
    private static ProgressDialog progressDialog4;
    /**
     * Holds the last country list received; the same list object feeds both spinners.
     */
    private List countryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before bind looks up the spinners, and bind must run before
        // initViews attaches their listeners.
        inflateIntoContainer(R.layout.activity_register);
        ButterKnife.bind(this);
        hideToolbar();
        initViews();
    }

    /**
     * Returns nothing; the reply reaches onSuccess with identifier 138, or onFailure.
     */
    private void loadCountryCodes() {
        ObdDiagnostics obdDiagnostics = new ObdDiagnostics();
        obdDiagnostics.fetchCountryList(this);
    }

    private void hideToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
    }

    private void initViews() {
        Spinner dealerSpinner;
        dealerSpinner = (Spinner) findViewById(R.id.spn_user_type);
        // onItemSelected below decides which form is visible.
        dealerSpinner.setOnItemSelectedListener(this);

        // Created before loadCountryCodes runs, so the dismiss in onSuccess finds a dialog even
        // though the country request never calls showProgress.
        progressDialog4 = new ProgressDialog(this);

        dealerLayout = (ConstraintLayout) findViewById(R.id.layout_dealer);
        mechanicLayout = (ConstraintLayout) findViewById(R.id.layout_mechanic);

        mechanicNameInput = (EditText) findViewById(R.id.et_mech_name);
        mechanicMobileInput = (EditText) findViewById(R.id.et_mech_mobile);
        mechanicDealerNameInput = (EditText) findViewById(R.id.et_mech_dealer_name);
        mechanicLocationInput = (EditText) findViewById(R.id.et_mech_location);
        mechanicMailInput = (EditText) findViewById(R.id.et_mech_mail);
        mechanicSubmitButton = (Button) findViewById(R.id.btn_mech_submit);

        dealerMechanicNameInput = (EditText) findViewById(R.id.et_dealer_mech_name);
        dealerMobileInput = (EditText) findViewById(R.id.et_dealer_mobile);
        dealerNameInput = (EditText) findViewById(R.id.et_dealer_name);
        dealerMailInput = (EditText) findViewById(R.id.et_dealer_mail);
        dealerCodeInput = (EditText) findViewById(R.id.et_dealer_code);
        dealerSubmitButton = (Button) findViewById(R.id.btn_dealer_submit);

        mechanicSubmitButton.setOnClickListener(this);
        dealerSubmitButton.setOnClickListener(this);
        loadCountryCodes();

        spnDealerCountry.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The items are the CountryCodeRes.CountryList objects set in onSuccess, so the
                // cast holds. The field keeps the last pick for the next dealer submission.
                dealerCountryCode = ((CountryCodeRes.CountryList) item).getCountryCode();
            }
        });

        spnMechCountry.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                mechanicCountryCode = ((CountryCodeRes.CountryList) item).getCountryCode();
            }
        });
    }

    @Override
    public void onSuccess(RestSingleResponseDto result) {
        // Dismissed first for every reply, whatever the identifier.
        dismissProgress();
        Gson gson = new Gson();

        switch (result.getServiceIdentifier()) {
            case 135:
                try {
                    // Any exception in this case, including a null status, is only logged and no
                    // dialog appears.
                    WebResponse webResponse = gson.fromJson(result.getResponseJson().toString(), WebResponse.class);
                    if (webResponse.getStatus().equalsIgnoreCase("S")) {
                        // The reply does not say which form was sent, so the form that is still
                        // visible is the one cleared.
                        if (dealerLayout.getVisibility() == View.VISIBLE) {
                            clearDealerForm();
                        } else {
                            clearMechanicForm();
                        }
                    } else if (webResponse.getStatus().equalsIgnoreCase("SE")) {
                        Toast.makeText(this, "Session Expired", Toast.LENGTH_LONG).show();
                        // Returns so that no alert follows the redirect.
                        SyncResponseHandler.redirectToLogin(RegisterActivity.this, this);
                        return;
                    }

                    // Reached on success and on any status other than "SE", and shows the server's
                    // message.
                    showAlertDialog("Alert", webResponse.getMessage());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 138:
                try {
                    CountryCodeRes ccRes = gson.fromJson(result.getResponseJson().toString(), CountryCodeRes.class);
                    if (ccRes.getStatus().equalsIgnoreCase("S")) {
                        // The first entry with code "91" is removed and a new India entry is
                        // inserted at index 0, so India appears once, at the top. For example,
                        // codes [1, 44, 91, 971] become [91, 1, 44, 971].
                        List<CountryCodeRes.CountryList> countryList = ccRes.getCountryList();

                        //remove previously added country so that we can add it to the top of the list
                        for (Iterator<CountryCodeRes.CountryList> iterator = countryList.iterator(); iterator.hasNext(); ) {
                            CountryCodeRes.CountryList countryList1 = iterator.next();
                            if (countryList1.getCountryCode().equalsIgnoreCase("91")) {
                                iterator.remove();
                                break;
                            }
                        }

                        CountryCodeRes.CountryList indiaCountry = new CountryCodeRes.CountryList();
                        indiaCountry.setCountryCode("91");
                        indiaCountry.setCountryName("India");
                        // add(0, ...) needs a mutable list; Gson builds List fields as ArrayList.
                        countryList.add(0, indiaCountry);
                        this.countryList = countryList;
                        spnDealerCountry.setItems(countryList);
                        // Both spinners get the same list object.
                        spnMechCountry.setItems(this.countryList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // When the reply cannot be read as a country list, it is read again as a plain
                    // WebResponse to detect an expired session.
                    WebResponse webResponse = gson.fromJson(result.getResponseJson().toString(), WebResponse.class);
                    if (webResponse.getStatus().equalsIgnoreCase("SE")) {
                        Toast.makeText(this, "Session Expired", Toast.LENGTH_LONG).show();
                        SyncResponseHandler.redirectToLogin(RegisterActivity.this, this);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showProgress(String message) {
        progressDialog4.setMessage(message);
        progressDialog4.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog4.setIndeterminate(true);
        progressDialog4.setCancelable(false);
        // Indeterminate and not cancelable, so it stays up until a reply handler dismisses it.
        progressDialog4.show();
    }

    private void dismissProgress() {
        if (progressDialog4 != null) {
            progressDialog4.dismiss();
        }
    }

    @Override
    public void onFailure(RestSingleResponseDto result) {
        dismissProgress();
        Gson gson = new Gson();
        try {
            // Reads getContent rather than getResponseJson. If it cannot be parsed, the error is
            // only logged and the user sees just the dismissed progress.
            WebResponse webResponse = gson.fromJson(result.getContent(), WebResponse.class);
            showAlertDialog("Alert", webResponse.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Matches the view id against the two submit buttons; any other view is ignored.
        if (id == dealerSubmitButton.getId()) {
            submitDealerRegistration();
        } else if (id == mechanicSubmitButton.getId()) {
            submitMechanicRegistration();
        }
    }

    private void submitDealerRegistration() {

        String mechanicName = dealerMechanicNameInput.getText().toString().trim();
        String mobile = dealerMobileInput.getText().toString().trim();
        String dealerName = dealerNameInput.getText().toString().trim();
        String mail = dealerMailInput.getText().toString().trim();
        String dealerCode = dealerCodeInput.getText().toString().trim();

        // Checks run in order and stop at the first failing field, which gets focus and an error,
        // and nothing is sent. For example, a six-digit mobile passes the empty check but fails
        // the 7-character minimum.
        if (mechanicName.length() < 1) {
            dealerMechanicNameInput.requestFocus();
            dealerMechanicNameInput.setError("Enter Mechanic Name");
        } else if (mobile.length() == 0) {
            dealerMobileInput.requestFocus();
            dealerMobileInput.setError("Enter Mobile Number");
        } else if (mobile.length() < 7) {
            dealerMobileInput.requestFocus();
            dealerMobileInput.setError("Invalid Mobile Number");
        } else if (dealerName.length() == 0) {
            dealerNameInput.requestFocus();
            dealerNameInput.setError("Enter Dealer Name");
        } else if (dealerName.length() <= 1) {
            dealerNameInput.requestFocus();
            dealerNameInput.setError("Invalid Dealer Name");
        } else if (mail.length() == 0) {
            dealerMailInput.requestFocus();
            dealerMailInput.setError("Enter Mail Id");
        } else if (!AppUtils.isValidEmail(mail)) {
            dealerMailInput.requestFocus();
            dealerMailInput.setError("Invalid Mail Id");
        } else if (dealerCode.length() < 1) {
            dealerCodeInput.requestFocus();
            dealerCodeInput.setError("Invalid Dealer Code");
        } else {
            // Without READ_PHONE_STATE, requestPermissions2 is called and nothing is sent, so the
            // user must submit again.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions2();
            } else {
                showProgress("Please wait");
                // Empty when no employee id is stored.
                String empId = PrefsHelper.getString(this, "user_emp_id", "");

                // Dealer requests carry a dealer name and dealer code but no location.
                MechanicRegister register = new MechanicRegister();
                register.setMechanicName(mechanicName);
                register.setUserType("Dealer");
                register.setMobile(mobile);
                register.setDealerName(dealerName);
                register.setCountryCode(dealerCountryCode);
                register.setEmail(mail);
                register.setImei(AppUtils.getDeviceIdentifier(this));
                register.setDealerCode(dealerCode);
                register.setEmpId(empId);


                String body = new Gson().toJson(register);

                ObdDiagnostics obdDiagnostics = new ObdDiagnostics();
                obdDiagnostics.registerMechanic(body, this);
            }
        }
    }

    private void submitMechanicRegistration() {

        String mechanicName = mechanicNameInput.getText().toString().trim();
        String mobile = mechanicMobileInput.getText().toString().trim();
        String dealerName = mechanicDealerNameInput.getText().toString().trim();
        String location = mechanicLocationInput.getText().toString().trim();
        String mail = mechanicMailInput.getText().toString().trim();

        // Same order and stop-at-first rule as the dealer form. Here the dealer name is optional
        // and the location needs at least two characters.
        if (mechanicName.length() < 1) {
            mechanicNameInput.requestFocus();
            mechanicNameInput.setError("Enter Mechanic Name");
        } else if (mobile.length() == 0) {
            mechanicMobileInput.requestFocus();
            mechanicMobileInput.setError("Enter Mobile Number");
        } else if (mobile.length() < 7) {
            mechanicMobileInput.requestFocus();
            mechanicMobileInput.setError("Invalid Mobile Number");
        } else if (location.length() == 0) {
            mechanicLocationInput.requestFocus();
            mechanicLocationInput.setError("Enter Location");
        } else if (location.length() < 2) {
            mechanicLocationInput.requestFocus();
            mechanicLocationInput.setError("Invalid Location");
        } else if (mail.length() == 0) {
            mechanicMailInput.requestFocus();
            mechanicMailInput.setError("Enter Mail Id");
        } else if (!AppUtils.isValidEmail(mail)) {
            mechanicMailInput.requestFocus();
            mechanicMailInput.setError("Invalid Mail Id");
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions2();
            } else {
                showProgress("Please wait");

                String empId = PrefsHelper.getString(this, "user_emp_id", "");
                // Mechanic requests carry the location and the optional dealer name, set through
                // setMechanicDealerName, but no dealer code.
                MechanicRegister register = new MechanicRegister();
                register.setMechanicName(mechanicName);
                register.setMobile(mobile);
                register.setLocation(location);
                register.setMechanicDealerName(dealerName);
                register.setImei(AppUtils.getDeviceIdentifier(this));
                register.setCountryCode(mechanicCountryCode);
                register.setUserType("Mechanic");
                register.setEmail(mail);
                register.setEmpId(empId);

                String body = new Gson().toJson(register);

                ObdDiagnostics obdDiagnostics = new ObdDiagnostics();
                obdDiagnostics.registerMechanic(body, this);
            }
        }
    }

    /**
     * Runs after a successful reply while the dealer form is visible.
     */
    private void clearDealerForm() {
        dealerMechanicNameInput.setText("");
        dealerMobileInput.setText("");
        dealerNameInput.setText("");
        dealerMailInput.setText("");
        dealerCodeInput.setText("");
    }

    private void clearMechanicForm() {
        mechanicNameInput.setText("");
        mechanicMobileInput.setText("");
        mechanicDealerNameInput.setText("");
        mechanicLocationInput.setText("");
        mechanicMailInput.setText("");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 shows the dealer form; any other position shows the mechanic form.
        if (position == 0) {
            dealerLayout.setVisibility(View.VISIBLE);
            mechanicLayout.setVisibility(View.GONE);
        } else {
            dealerLayout.setVisibility(View.GONE);
            mechanicLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
