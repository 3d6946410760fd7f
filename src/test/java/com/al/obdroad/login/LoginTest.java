/*
 * Runs the login flows under Robolectric, each starting at SplashActivity. Every screen is built
 * through launch, which keeps its controller in screens. open then destroys the screens that have
 * finished, and endScreens tears down the rest. next and open turn the intents the app starts into
 * launched activities. Network work runs on real threads, so until alternates app-time settling
 * with real waits, for 10 s at most. AppHost plays the device and the host, recording each SMS
 * sent to a number and the OTP it carried.
 */
package com.al.obdroad.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.Telephony;
import android.webkit.WebView;
import android.widget.EditText;

import com.al.obdroad.R;
import com.android.internal.telephony.EncodeException;
import com.android.internal.telephony.GsmAlphabet;
import com.al.obdroad.activity.EnterOtpActivity;
import com.al.obdroad.activity.LoginEdiagnosActivity;
import com.al.obdroad.activity.PrivacyFrontActivity;
import com.al.obdroad.activity.SplashActivity;
import com.al.obdroad.activity.StartUpActivity;
import com.al.obdroad.model.CountryCodeRes;
import com.al.obdroad.services.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import crypto.CryptoHelper;
import prefs.PrefsHelper;
import stubs.host.AppHost;

/** First run, OTP login, a returning user and the OTP auto-fill, each from SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Every activity controller launched in this test, in order, so that open and endScreens can
     * drive each one to the end of its lifecycle.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * The default locale as the test starts; picking a language can change it, and endScreens puts
     * it back.
     */
    private final Locale locale = Locale.getDefault();

    /**
     * A fresh app process has a fresh EventBus; in the test JVM the default one outlives each test
     * and still holds the screens earlier tests left started, which would answer the token too.
     */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        // Setting the static defaultInstance to null makes EventBus.getDefault build a new bus on
        // its next call.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void aFirstRunPicksALanguageShowsThePolicyAndAcceptGoesOnToLogin() {
        Application app = AppHost.device();
        // Location starts denied, so Accept has to ask for it, which gives the request code 19
        // checked below.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity privacy = fromSplash();
        assertEquals(PrivacyFrontActivity.class, privacy.getClass());
        // Item 1 of the language dialog must switch the screen's configuration to "ta".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("ta", privacy.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(privacy.getString(R.string.privacy_policy_url), shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Back asks whether to exit, and the negative button must only close the dialog while
        // keeping the screen.
        privacy.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(privacy.getString(R.string.exit_title), shadowOf(exit).getTitle());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // settle(0) runs the work already posted, so the dismissal has taken effect before
        // isShowing is read.
        AppHost.settle(0);
        assertFalse(exit.isShowing());

        // Accept must store the first-run flag before it asks for location.
        privacy.findViewById(R.id.btn_accept).performClick();
        assertTrue(PrefsHelper.getBoolean(app, "is_not_first_time", false));
        assertEquals(19, shadowOf(privacy).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String[] asked = shadowOf(privacy).getLastRequestedPermission().requestedPermissions;
        // Replays the system's answer: a zeroed int array means every permission was granted,
        // since PERMISSION_GRANTED is 0.
        privacy.onRequestPermissionsResult(19, asked, new int[asked.length]);
        assertEquals(LoginEdiagnosActivity.class, next().getClass());
    }

    @Test
    public void anOtpLoginRefusesShortNumbersAndWrongOtpsAndStoresTheSession() {
        Application app = AppHost.device();
        // With the first-run flag set, Splash skips the policy and goes straight to login.
        PrefsHelper.putBoolean(app, "is_not_first_time", true);
        Activity login = fromSplash();
        MaterialSpinner countries = login.findViewById(R.id.spnSlctCountry);
        assertTrue(countries.getItems().size() > 1);
        assertEquals("91", ((CountryCodeRes.CountryList) countries.getItems().get(0)).getCountryCode());
        // "91" must lead the country list and appear only once, so a duplicate entry fails here.
        assertEquals(1, countries.getItems().stream().filter(c -> ((CountryCodeRes.CountryList) c).getCountryCode().equals("91")).count());
        // The local AES key is made in the background, so until waits for a 16-character value,
        // while un_code must still be empty.
        until(() -> PrefsHelper.getString(app, "aes_local_key", "").length() == 16);
        assertEquals(16, PrefsHelper.getString(app, "aes_local_key", "").length());
        assertEquals("", PrefsHelper.getString(app, "un_code", ""));

        // An empty number and a six-digit one are both refused with the same toast, and neither
        // starts an activity.
        for (String number : new String[]{"", "123456"}) {
            ((EditText) login.findViewById(R.id.edtLoginMobile)).setText(number);
            login.findViewById(R.id.btnContinue).performClick();
            assertEquals(login.getString(R.string.alert_enter_valid_number_txt), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app).getNextStartedActivity());
        }

        Activity otp = continueToOtp(login, "9811100001");
        // Types an OTP that surely differs from the one sent: 111111 if the sent one is 000000,
        // otherwise 000000.
        type(otp, AppHost.otpSentTo("9811100001").equals("000000") ? "111111" : "000000");
        until(() -> AppHost.screen(otp).contains("Invalid OTP"));
        assertTrue(AppHost.screen(otp).contains("Invalid OTP"));
        assertFalse(PrefsHelper.getBoolean(app, "is_logged_in", false));

        type(otp, AppHost.otpSentTo("9811100001"));
        // The expected id is U, then the leading country code 91, then the number typed.
        assertLoggedIn(app, "U919811100001");
    }

    @Test
    public void aReturningUserGoesToStartUpUntilTheSessionExpires() {
        Application app = AppHost.device();
        PrefsHelper.putBoolean(app, "is_not_first_time", true);
        PrefsHelper.putBoolean(app, "is_logged_in", true);
        // time(1) sets a logout time one day ahead, so the session is still valid and Splash
        // routes to StartUp.
        PrefsHelper.putString(app, "logout_time", time(1));
        assertEquals(StartUpActivity.class.getName(), routeFromSplash().getComponent().getClassName());

        // A logout time one day in the past means the session has expired, so Splash must route to
        // login and clear the logged-in flag.
        PrefsHelper.putString(app, "logout_time", time(-1));
        assertEquals(LoginEdiagnosActivity.class.getName(), routeFromSplash().getComponent().getClassName());
        assertFalse(PrefsHelper.getBoolean(app, "is_logged_in", true));
    }

    @Test
    public void anOtpSmsFillsAndSubmitsTheOtpField() throws EncodeException {
        Application app = AppHost.device();
        PrefsHelper.putBoolean(app, "is_not_first_time", true);
        Activity otp = continueToOtp(fromSplash(), "9811100002");
        // An SMS_RECEIVED broadcast as the platform sends it: the pdus extra holds the raw PDUs,
        // and the "3gpp" format selects GSM decoding.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{deliverPdu(sentOtp("9811100002"))}).putExtra("format", "3gpp");
        app.sendBroadcast(sms);
        // The app's receiver must put the OTP in the field and submit it, which leads on to a
        // login.
        assertLoggedIn(app, "U919811100002");
        assertEquals(AppHost.otpSentTo("9811100002"), ((EditText) otp.findViewById(R.id.edt_otp)).getText().toString());
    }

    @Test
    public void anOtpPushMessageFillsAndSubmitsTheOtpFieldAndATokenDoesNot() {
        Application app = AppHost.device();
        PrefsHelper.putBoolean(app, "is_not_first_time", true);
        Activity otp = continueToOtp(fromSplash(), "9811100003");
        EditText field = otp.findViewById(R.id.edt_otp);
        // A partial entry that neither the new token nor the unrelated push may change.
        field.setText("12");
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onNewToken("token-2");
        fcm.onMessageReceived(push("Your e-Diagnostics service is due"));
        // waitApp and settle give any handling of the token or the push time to run before the
        // field and the toasts are checked.
        AppHost.waitApp(Duration.ofSeconds(4));
        AppHost.settle(300);
        assertEquals("12", field.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A push carrying the OTP in this wording must be typed into the field and submitted.
        fcm.onMessageReceived(push("e-Diagnostics OTP " + AppHost.otpSentTo("9811100003") + " Dear user, Your OTP Thank you"));
        assertLoggedIn(app, "U919811100003");
        assertEquals(AppHost.otpSentTo("9811100003"), field.getText().toString());
    }

    @Test
    public void resendStopsAtTheFifthTapAndALateOtpIsNotTakenForAToken() {
        Application app = AppHost.device();
        PrefsHelper.putBoolean(app, "is_not_first_time", true);
        // SMS counts are taken relative to those already sent to this number by earlier tests.
        int sent = AppHost.smsTo("9811100004").size();
        Activity otp = continueToOtp(fromSplash(), "9811100004");
        for (int tap = 1; tap <= 4; tap++) {
            AppHost.waitApp(Duration.ofMinutes(2));
            otp.findViewById(R.id.btn_resend).performClick();
            // After tap n the count is the earlier messages, plus one from Continue, plus n, so
            // tap 4 expects sent + 5.
            int sends = sent + 1 + tap;
            until(() -> AppHost.smsTo("9811100004").size() == sends);
        }
        assertEquals(sent + 5, AppHost.smsTo("9811100004").size());
        AppHost.waitApp(Duration.ofMinutes(2));
        // A fifth tap is refused with the limit toast and sends the user back to login.
        otp.findViewById(R.id.btn_resend).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You have reached maximum number of resend"));
        Activity login = next();
        assertEquals(LoginEdiagnosActivity.class, login.getClass());
        until(LoginTest::loaded);

        // With the OTP screen gone, a push carrying the last OTP must not be handled as a login:
        // no dialog may stay up and no new activity may start.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(push("e-Diagnostics OTP " + AppHost.otpSentTo("9811100004") + " Dear user, Your OTP Thank you"));
        AppHost.waitApp(Duration.ofSeconds(4));
        AppHost.settle(1000);
        assertFalse(AppHost.screen(login), ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @After
    public void endScreens() {
        // Ends every screen not already destroyed, so no live activity is carried into the next
        // test.
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        Locale.setDefault(locale);
    }

    // ---- the user's and the host's part

    /** Lets real time pass for the network threads and app time for delayed work, until done (10 s at most). */
    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        // The loop stops on success or at the deadline without failing, so a timeout shows up as
        // the caller's next assertion failing.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            AppHost.settle(20);
            AppHost.waitApp(Duration.ofMillis(100));
        }
    }

    /** True once no "Loading" progress dialog is up. */
    private static boolean loaded() {
        // With no dialog at all instanceof is false, so that case counts as loaded too.
        return !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing();
    }

    /** The screen Splash goes on to, once it has loaded what it shows. */
    private Activity fromSplash() {
        Activity next = open(routeFromSplash());
        until(LoginTest::loaded);
        return next;
    }

    private Intent routeFromSplash() {
        Activity splash = launch(SplashActivity.class, new Intent());
        // peek leaves the intent in place, and getNext then takes it off the queue, so a later
        // next sees only newer intents.
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Types the number and continues; FCM's part, the new token, is played by calling the app's service. */
    private Activity continueToOtp(Activity login, String mobile) {
        ((EditText) login.findViewById(R.id.edtLoginMobile)).setText(mobile);
        login.findViewById(R.id.btnContinue).performClick();
        // The token string includes the mobile number, so each test hands the service a distinct
        // token.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-" + mobile);
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity otp = next();
        assertEquals(EnterOtpActivity.class, otp.getClass());
        return otp;
    }

    private void type(Activity otp, String code) {
        ((EditText) otp.findViewById(R.id.edt_otp)).setText(code);
        otp.findViewById(R.id.btn_submit).performClick();
    }

    private void assertLoggedIn(Application app, String empId) {
        // Waits for the logged-in flag, then checks everything the login stored.
        until(() -> PrefsHelper.getBoolean(app, "is_logged_in", false));
        assertEquals(empId, PrefsHelper.getString(app, "user_emp_id", ""));
        assertEquals("free_user", PrefsHelper.getString(app, "user_role", ""));
        try {
            // The stored session id, decrypted with the stored key and vector, must be 32
            // lowercase hex characters.
            assertTrue(new CryptoHelper().decrypt(PrefsHelper.getString(app, "current_session_id", ""),
                    PrefsHelper.getString(app, "aes_local_key", ""), PrefsHelper.getString(app, "aes_local_vector", "")).matches("[0-9a-f]{32}"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The first 13 characters of yyyy/MM/dd HH:mm:ss run up to the hour, so the stored logout
        // time must be 15 days ahead, to the hour.
        assertEquals(time(15).substring(0, 13), PrefsHelper.getString(app, "logout_time", "").substring(0, 13));
        assertTrue(PrefsHelper.getBoolean(app, "is_logged_in", false));
        // A completed login must have started StartUp as its next activity.
        assertEquals(StartUpActivity.class, next().getClass());
    }

    /** A data message as FCM hands it to the app's service. */
    private static RemoteMessage push(String text) {
        // The text goes in the "message" data key of a message built for the given sender id.
        return new RemoteMessage.Builder("100000000001@fcm.googleapis.com").addData("message", text).build();
    }

    private static String sentOtp(String mobile) {
        List<String> texts = AppHost.smsTo(mobile);
        // The last SMS sent to the number holds the latest OTP text.
        return texts.get(texts.size() - 1);
    }

    private static String time(int days) {
        // days * 86_400_000L is computed as a long, so 15 days adds 1,296,000,000 ms without
        // overflow, and the pattern matches the logout_time strings compared above.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + days * 86_400_000L));
    }

    /** A GSM SMS-DELIVER PDU, as the radio hands it over: no SMSC, sender 5566, a 7-bit text. */
    private static byte[] deliverPdu(String text) throws EncodeException {
        byte[] head = {0x00, 0x04, 0x04, (byte) 0x81, 0x55, 0x66, 0x00, 0x00, 0x62, 0x21, 0x41, 0x51, 0x00, 0x00, 0x00};
        // The text is packed into GSM 7-bit form and then appended after the fixed header.
        byte[] body = GsmAlphabet.stringToGsm7BitPacked(text);
        // copyOf pads the array with zeros up to the full length, and arraycopy then fills that
        // tail with the body.
        byte[] pdu = java.util.Arrays.copyOf(head, head.length + body.length);
        System.arraycopy(body, 0, pdu, head.length, body.length);
        return pdu;
    }

    private Activity launch(Class<? extends Activity> cls, Intent intent) {
        // setup carries the activity through create, start and resume and makes it visible, so its
        // views can be clicked at once.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The activity the app started last, launched as the system would. */
    private Activity next() {
        // getNextStartedActivity takes the intent off the queue, so each started activity is
        // opened only once.
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Launches what the intent names, once the finished screens have ended as the system ends them. */
    private Activity open(Intent intent) {
        // Screens that have called finish are destroyed before the next one opens, in the order
        // the system would end them.
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        try {
            // The class the intent names is loaded and launched with that same intent, so its
            // extras reach the new screen.
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
