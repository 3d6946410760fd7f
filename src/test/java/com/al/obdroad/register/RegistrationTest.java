/*
 * Robolectric tests for PIN registration and login, forgot PIN, mechanic and dealer registration,
 * My registrations, session expiry and the support mail. The helpers build on each other.
 * android9Phone fakes the telephony and fingerprint services at SDK 28. pastLicence stores
 * credentials and calls proceedAfterPermissions by reflection. registerAndOpenPinTab registers and
 * returns the restarted login on its PIN tab. loginServiceEngineer enters the PIN and moves to the
 * screen that follows. SDK_INT is a global static, so restoreSdk puts back the value captured when
 * the test instance was made. Each test uses a distinct device id, user and mobile number, so a
 * registration left by one test cannot match another's.
 */
package com.al.obdroad.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.R;
import com.al.obdroad.activity.ContactUsActivity;
import com.al.obdroad.activity.LoginActivity;
import com.al.obdroad.activity.LoginEdiagnosActivity;
import com.al.obdroad.activity.MyRegistrationActivity;
import com.al.obdroad.activity.RegisterActivity;
import com.al.obdroad.activity.SplashActivity;
import com.al.obdroad.activity.StartUpActivity;
import com.al.obdroad.activity.SupportActivity;
import com.al.obdroad.hub.HubTest;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import config.AppConfig;
import prefs.PrefsHelper;
import stubs.host.AppHost;

/**
 * Mechanic registration, My registrations, the support mail and the Pro+ login screens, each from
 * the screen a user starts it from, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * JUnit creates a new instance for each test, so this holds SDK_INT as it was before that test
     * changed it.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        // SDK_INT is final, hence ReflectionHelpers. Without this restore, later tests in the same
        // JVM would still see 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /**
     * The phone the Pro+ login keeps one device id on: Android 9, whose device id is its IMEI (sent
     * with the registration only up to SDK 28), with an enrolled fingerprint sensor.
     */
    private static void android9Phone(String imei) {
        Application app = AppHost.device();
        // 28 keeps the device id path open, since the IMEI is only sent up to that SDK.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        // The fingerprint path needs all three: the system feature, detected hardware and at least
        // one enrolled fingerprint.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
    }

    /**
     * The login screen asks for the keys (142) and the dongle licence (143); the stand-in refuses
     * the licence, and the screen stops there as written. The test begins behind it: it stores the
     * keys as the 143 step does, with no licence, and runs the step after it.
     */
    private static LoginActivity pastLicence(Activity login) {
        // The 1500 ms settle lets the key and licence requests finish before the test steps in
        // behind them.
        AppHost.settle(1500);
        AppUtils.saveCredentials(login, "", AppConfig.encryptionKey, AppConfig.encryptionIv);
        // proceedAfterPermissions is called by name, so renaming it breaks these tests only at run
        // time.
        ReflectionHelpers.callInstanceMethod(login, "proceedAfterPermissions");
        return (LoginActivity) login;
    }

    /** LoginActivity launched directly: registers this phone's user, then shows the PIN tab. */
    private static LoginActivity registerAndOpenPinTab(String imei, String user, String pin) {
        android9Phone(imei);
        LoginActivity login = pastLicence(AppHost.launch(LoginActivity.class, new Intent()));
        // The registration form is inflated asynchronously, so the test waits for the user name
        // field before typing.
        AppHost.until(() -> login.findViewById(R.id.user_name_field) != null);
        type(login, R.id.user_name_field, user);
        type(login, R.id.password_field, "secret");
        type(login, R.id.pin_field, pin);
        type(login, R.id.confirm_pin_field, pin);
        type(login, R.id.mobile_field, "7300011000");
        login.findViewById(R.id.register_button).performClick();
        // A non-empty uuid_custom preference is the signal that registration completed.
        AppHost.until(() -> !PrefsHelper.getString(login, "uuid_custom", "").isEmpty());
        // AppHost.next returns the restarted LoginActivity, which stops at the licence again and
        // so also goes through pastLicence.
        LoginActivity again = pastLicence(AppHost.next());
        AppHost.until(() -> again.findViewById(R.id.pin_entry_view) != null);
        return again;
    }

    /** A service engineer logged in by PIN, who has Register in the arc menu. */
    private static void loginServiceEngineer(String imei, String user) {
        // The same PIN is used when registering and when entering it, so the entry succeeds.
        LoginActivity login = registerAndOpenPinTab(imei, user, "2468");
        type(login, R.id.pin_entry_view, "2468");
        // A finishing activity means the PIN was accepted; next() then advances to the screen the
        // login started.
        AppHost.until(login::isFinishing);
        AppHost.next();
    }

    @Test
    public void loginActivityRegistersAUserLogsInByPinAndReachesStartUp() {
        LoginActivity login = registerAndOpenPinTab("356938035600004", "engineer-d", "1234");
        assertTrue(AppHost.screen(login).contains("FAQs"));
        // A wrong PIN should show Invalid PIN, and the 500 ms settle lets that round finish before
        // the right PIN is typed.
        type(login, R.id.pin_entry_view, "9999");
        AppHost.until(() -> AppHost.screen(login).contains("Invalid PIN"));
        AppHost.settle(500);
        type(login, R.id.pin_entry_view, "1234");
        AppHost.until(login::isFinishing);
        assertEquals(StartUpActivity.class, AppHost.next().getClass());
        // The role and register access are stored in preferences after the PIN login.
        assertEquals("al_service_eng", PrefsHelper.getString(login, "user_role", ""));
        assertTrue(PrefsHelper.getBoolean(login, "is_register_access", false));
    }

    @Test
    public void forgotPinShowsTheBackendsAnswer() {
        LoginActivity login = registerAndOpenPinTab("356938035600005", "engineer-e", "1234");
        login.findViewById(R.id.request_pin_text).performClick();
        // The text shown comes from the backend's answer to the request.
        AppHost.until(() -> AppHost.screen(login).contains("The PIN is cleared: register this device again"));
    }

    @Test
    public void aMechanicRegisteredFromTheMenuAppearsInMyRegistrations() {
        loginServiceEngineer("356938035600001", "engineer-a");
        Activity contact = AppHost.launch(ContactUsActivity.class, new Intent());
        // The Register item is looked up in the arc menu of the logged-in service engineer;
        // menuItem fails the test if it is absent.
        menuItem(contact, "Register").performClick();
        RegisterActivity register = (RegisterActivity) AppHost.next();
        MaterialSpinner countries = register.findViewById(R.id.spn_mech_country);
        // The country list loads asynchronously, so the test waits for items before checking that
        // the first one is "+ 91".
        AppHost.until(() -> countries.getItems() != null);
        assertEquals("+ 91", countries.getItems().get(0).toString());
        ((Spinner) register.findViewById(R.id.spn_user_type)).setSelection(1);
        AppHost.settle(100);
        assertEquals(View.VISIBLE, register.findViewById(R.id.layout_mechanic).getVisibility());
        assertEquals(View.GONE, register.findViewById(R.id.layout_dealer).getVisibility());

        fillMechanic(register, "", "7300011001");
        register.findViewById(R.id.btn_mech_submit).performClick();
        // An empty name is rejected locally with an error on the name field.
        assertEquals("Enter Mechanic Name", ((EditText) register.findViewById(R.id.et_mech_name)).getError().toString());

        fillMechanic(register, "Ravi", "7300011001");
        register.findViewById(R.id.btn_mech_submit).performClick();
        AppHost.until(() -> AppHost.screen(register).contains("Ravi registered as Mechanic"));
        // A successful registration clears the mobile field.
        assertEquals("", ((EditText) register.findViewById(R.id.et_mech_mobile)).getText().toString());

        fillMechanic(register, "Ravi again", "7300011001");
        register.findViewById(R.id.btn_mech_submit).performClick();
        // Reusing the mobile number is refused with the already-registered message.
        AppHost.until(() -> AppHost.screen(register).contains("Mobile number 7300011001 is already registered"));

        RecyclerView list = openMyRegistrations().findViewById(R.id.rvMechanics);
        // Only one entry is listed after the two submits, so the refused duplicate was not added.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Ravi", ((TextView) list.getChildAt(0).findViewById(R.id.mechanicName)).getText().toString());
    }

    @Test
    public void myRegistrationsShowsTheHelperTextThenTheRegisteredDealersDetails() {
        loginServiceEngineer("356938035600002", "engineer-b");
        Activity empty = openMyRegistrations();
        // With no registrations yet, the helper text is visible.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvHelper).getVisibility());

        // The dealer fields are filled without touching the user type spinner.
        RegisterActivity register = (RegisterActivity) AppHost.launch(RegisterActivity.class, new Intent());
        type(register, R.id.et_dealer_mech_name, "Kumar");
        type(register, R.id.et_dealer_mobile, "7300011002");
        type(register, R.id.et_dealer_name, "City Motors");
        type(register, R.id.et_dealer_mail, "kumar@mail.example");
        type(register, R.id.et_dealer_code, "D042");
        register.findViewById(R.id.btn_dealer_submit).performClick();
        AppHost.until(() -> AppHost.screen(register).contains("Kumar registered as Dealer"));

        Activity mine = openMyRegistrations();
        assertEquals(View.GONE, mine.findViewById(R.id.tvHelper).getVisibility());
        RecyclerView list = mine.findViewById(R.id.rvMechanics);
        // Tapping the first row opens a popup whose text shows the mobile with its country code in
        // parentheses, plus the dealer's details.
        HubTest.tap(list, 0);
        String popup = AppHost.screen(mine);
        assertTrue(popup, popup.contains("(91) 7300011002") && popup.contains("City Motors") && popup.contains("D042"));
    }

    @Test
    public void aSessionExpiredAnswerToARegistrationLeadsToTheLogin() {
        // No login has happened, so the registration gets a session-expired answer. The screen
        // then finishes with a toast and opens LoginEdiagnosActivity.
        AppHost.device();
        RegisterActivity register = (RegisterActivity) AppHost.launch(RegisterActivity.class, new Intent());
        ((Spinner) register.findViewById(R.id.spn_user_type)).setSelection(1);
        AppHost.settle(100);
        fillMechanic(register, "Ravi", "7300011003");
        register.findViewById(R.id.btn_mech_submit).performClick();
        AppHost.until(register::isFinishing);
        assertEquals("Session Expired", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginEdiagnosActivity.class, AppHost.next().getClass());
    }

    @Test
    public void aSupportMailReachesTheOutboxDecrypted() throws IOException {
        AppHost.device();
        Activity splash = AppHost.launch(SplashActivity.class, new Intent());
        // Waits until SplashActivity has stored a non-empty LEYAUTH_KEY before support is opened.
        AppHost.until(() -> !PrefsHelper.getString(splash, "LEYAUTH_KEY", "").isEmpty());
        Activity contact = AppHost.launch(ContactUsActivity.class, new Intent());
        contact.findViewById(R.id.support_text).performClick();
        SupportActivity support = (SupportActivity) AppHost.next();
        type(support, R.id.nameInput, "Ravi");
        type(support, R.id.contactInput, "7300011009");
        type(support, R.id.issuesInput, "No connection");
        type(support, R.id.descriptionInput, "Short");
        support.findViewById(R.id.submitButton).performClick();
        // The short description is rejected at once with a toast, before any send.
        assertEquals("Enter a valid issue description", ShadowToast.getTextOfLatestToast());
        AppHost.settle(50);

        type(support, R.id.descriptionInput, "The dongle is not found after the scan");
        support.findViewById(R.id.submitButton).performClick();
        // Sending is asynchronous, so the test waits for the success toast text instead of
        // asserting straight away.
        AppHost.until(() -> "Your mail has been sent to the support team".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) support.findViewById(R.id.nameInput)).getText().toString());
        List<String> outbox = AppHost.outbox("mail-outbox.jsonl");
        // outbox returns the lines of mail-outbox.jsonl, and the last one is the mail just sent.
        String mail = outbox.get(outbox.size() - 1);
        assertTrue(mail, mail.contains("Issue : No connection") && mail.contains("The dongle is not found after the scan")
                && mail.contains("Contact Number : 7300011009"));
    }

    /** MyRegistrationActivity launched as the Pro+ settings item "My registrations" does; list loaded. */
    private static Activity openMyRegistrations() {
        Activity mine = AppHost.launch(MyRegistrationActivity.class, new Intent());
        // The progress bar turning GONE marks the end of the list load.
        AppHost.until(() -> mine.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return mine;
    }

    /**
     * Only the name and mobile vary between calls; the location and mail stay fixed.
     */
    private static void fillMechanic(Activity register, String name, String mobile) {
        type(register, R.id.et_mech_name, name);
        type(register, R.id.et_mech_mobile, mobile);
        type(register, R.id.et_mech_location, "Hosur");
        type(register, R.id.et_mech_mail, "ravi@mail.example");
    }

    /**
     * Throws ClassCastException if the id is not an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The arc menu item with this label, with the menu opened. */
    private static View menuItem(Activity activity, String label) {
        ViewGroup menu = activity.findViewById(R.id.arc_menu);
        // The last child of the arc menu is clicked to open it, before its items are searched.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose content description contains the label, so the first match is the
        // one returned.
        menu.findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertFalse("no menu item " + label, found.isEmpty());
        return found.get(0);
    }

}
