/*
 * These Robolectric tests drive the app from its splash screen through an OTP login to the hub and
 * into Settings, then check what the Sync Data and language rows do. The path helpers must run in
 * the order start, loginToHub, openSettings, tapRow, confirm, because each one takes the activity
 * or dialog the previous step opened and advances the app clock or main looper until it appears.
 * Expected values come from the JSON files under DATA and become sorted, pipe-joined row strings,
 * the same shape rows() builds from a database cursor, so one assertEquals compares a whole table.
 * Further tests cover a sync against an expired session, a reply with no rows, a request that gets
 * no reply, and the two history uploads. syncedHub is public so other tests can begin from a
 * synced hub.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dao.EolHistoryStore;
import app.dao.HistoryStore;
import app.dao.MasterDataDatabase;
import app.util.AppUtils;
import callback.ApiCallback;
import com.al.obdroad.R;
import com.al.obdroad.activity.LoginEdiagnosActivity;
import com.al.obdroad.activity.SettingsActivity;
import com.al.obdroad.activity.SplashActivity;
import com.al.obdroad.database.AppDatabase;
import com.al.obdroad.hub.HubTest;
import com.al.obdroad.model.EOLHistoryDetails;
import com.al.obdroad.model.EOLHistoryRequest;
import com.al.obdroad.model.EolHistoryResponse;
import com.al.obdroad.model.ErrorHistoryRequest;
import com.al.obdroad.model.ErrorHistoryResponse;
import com.al.obdroad.model.HistoryDetails;
import com.al.obdroad.model.RestSingleResponseDto;
import com.al.obdroad.services.MyFirebaseMessagingService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TreeSet;

import prefs.PrefsHelper;
import stubs.host.AppHost;

/** Settings jobs from the start: a user logs in with an OTP, opens Settings from the hub's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSyncTest {

    /**
     * Relative path, so it resolves against the working directory the tests run in; data(),
     * images() and the image comparisons all read from it.
     */
    private static final Path DATA = Paths.get("stubs/backend/data");

    /** Each flow table with the (vehicle, model) whose rows it holds and the image folder of that pair. */
    private static final String[][] TABLES = {
            {"BoschTb", "MHCVT", "Engine Bosch", "bs6_mhcvt_bosch"}, {"MhcvTDenso", "MHCVT", "Engine Denso", "bs6_mhcvt_denso"},
            {"MHCVTSType", "MHCVT", "Engine S Type", "bs6_mhcvt_s_type"}, {"MhcvBBosch", "MHCVB", "Engine Bosch", "bs6_mhcvb_bosch"},
            {"MhcvBDenso", "MHCVB", "Engine Denso", "bs6_mhcvb_denso"}, {"MhcvBSType", "MHCVB", "Engine S Type", "bs6_mhcvb_s_type"},
            {"MhcvTAlbonairH62VA6", "MHCVT", "Engine Albonair H6 2V A6", "bs6_mhcvt_albonair_h6_2v_a6"},
            {"MhcvBAlbonairH62VA6", "MHCVB", "Engine Albonair H6 2V A6", "bs6_mhcvb_albonair_h6_2v_a6"},
            {"MhcvTAlbonairH64V", "MHCVT", "Engine Albonair H6 4V", "bs6_mhcvt_albonair_h6_4v"},
            {"MhcvTDelphiDinex", "MHCVT", "Engine Delphi Dinex", "bs6_mhcvt_delphi_dinex"},
            {"MhcvBDelphiDinex", "MHCVB", "Engine Delphi Dinex", "bs6_mhcvb_delphi_dinex"},
            {"MhcvTDinexPODCU", "MHCVT", "Engine Dinex PO DCU", "bs6_mhcvt_dinex_po_dcu"},
            {"MhcvBDinexPODCU", "MHCVB", "Engine Dinex PO DCU", "bs6_mhcvb_dinex_po_dcu"},
            {"MhcvTDensoH64V", "MHCVT", "Engine Denso H6 4V", "bs6_mhcvt_denso_h6_4v"},
            {"MhcvBDensoH64V", "MHCVB", "Engine Denso H6 4V", "bs6_mhcvb_denso_h6_4v"},
            {"IcvTDelphi", "ICVT", "Engine Delphi", "bs6_icv_t_delphi"}, {"IcvTLType", "ICVT", "Engine L Type", "bs6_icv_t_ltype"},
            {"IcvBDelphi", "ICVB", "Engine Delphi", "bs6_icv_b_delphi"}, {"IcvBLType", "ICVB", "Engine L Type", "bs6_icv_b_ltype"},
            {"LcvTZD30Bosch", "LCVT", "Engine ZD 30", null}, {"LcvTP15Bosch", "LCVT", "Engine P15 Bosch", null},
            {"LcvTP15AdvantekA46", "LCVT", "Engine P15 Advantek A46", null}, {"LcvTP15Delphi", "LCVT", "Engine P15 Delphi", null},
            {"LcvTP15BoschBS4", "LCVT", "Engine P15 Bosch", "bs4"}, {"LcvTP15DelphiBS4", "LCVT", "Engine P15 Delphi", "bs4"},
            {"LcvTZD30BoschBS4", "LCVT", "Engine ZD 30", "bs4"}};

    // ---- the way there: the program's start, an OTP login, the hub's menu, a row of Settings

    private static boolean started(Context app) {
        // peekNextStartedActivity does not consume the pending intent, so this can be polled as a
        // wait condition and AppHost.next() can still take the activity afterwards.
        return shadowOf((Application) app).peekNextStartedActivity() != null;
    }

    /** The start: Splash asks for the keys (164) and moves on three seconds after the reply. */
    private static Activity start(Context app) {
        // Splash is launched with an empty intent, so any behaviour that depends on extras is not
        // exercised here.
        AppHost.launch(SplashActivity.class, new Intent());
        // Each round advances the app clock by 500 ms before checking, so a delayed move to the
        // next screen can come due while the test waits.
        AppHost.until(() -> {
            AppHost.waitApp(Duration.ofMillis(500));
            return started(app);
        });
        return AppHost.next();
    }

    /** From the start as a new user: Splash, login (the FCM service's token, 133), the OTP of the SMS (134), the hub. */
    private static Activity loginToHub() throws IOException {
        // nextInt(899999999) yields 0 to 899999998, so the number is "9" followed by nine digits
        // from 100000000 to 999999998; a draw of 0 gives "9100000000". Each call gets a fresh
        // user, so tests do not share an account.
        return loginToHub("9" + (100000000 + new Random().nextInt(899999999)));
    }

    private static Activity loginToHub(String mobile) throws IOException {
        Application app = AppHost.device();
        // Written before start(app), so the flag is already stored when Splash launches.
        PrefsHelper.putBoolean(app, "is_not_first_time", true);
        Activity login = start(app);
        // The mobile number is filled in only after the prefs hold a non-empty aes_local_key; the
        // empty default keeps the wait going until the key arrives.
        AppHost.until(() -> !PrefsHelper.getString(app, "aes_local_key", "").isEmpty());
        ((EditText) login.findViewById(R.id.edtLoginMobile)).setText(mobile);
        login.findViewById(R.id.btnContinue).performClick();
        // The FCM service hands the app a new token, as Google's servers would.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-" + mobile);
        // Waits until the login tap has led the app to open the OTP screen.
        AppHost.until(() -> started(app));
        Activity otp = AppHost.next();
        ((EditText) otp.findViewById(R.id.edt_otp)).setText(AppHost.otpSentTo(mobile));
        otp.findViewById(R.id.btn_submit).performClick();
        AppHost.until(() -> started(app));
        Activity start = AppHost.next();
        // If the screen after the OTP is already finishing, it moved on by itself; in both
        // branches AppHost.next() then returns the hub.
        if (!start.isFinishing())                                    // a trained user picks the hub on the start screen
            start.findViewById(R.id.loginButtonId).performClick();
        return AppHost.next();
    }

    /** From the start to the hub of this user, then Settings → Sync Data → Yes until "Sync Completed"; returns the hub. */
    public static Activity syncedHub(String mobile) throws IOException {
        // Uses the given number rather than a random one, so a caller can later find this user's
        // data on the backend.
        Activity hub = loginToHub(mobile);
        // Row 1 of the settings list is Sync Data; confirm() presses Yes on the dialog it opens.
        tapRow(openSettings(hub), 1);
        confirm();
        // The wait ends only on the exact toast text, so a sync that fails without that toast
        // keeps this waiting.
        AppHost.until(() -> ShadowToast.showedToast("Sync Completed"));
        return hub;
    }

    /** The hub's menu: item 0 is Settings. */
    private static SettingsActivity openSettings(Activity hub) {
        // The arc menu's item with view id 0 is looked up inside the menu, not in the whole hub
        // layout.
        hub.findViewById(R.id.arc_menu).findViewById(0).performClick();
        SettingsActivity settings = (SettingsActivity) AppHost.next();
        // Idling the main looper lets work posted during SettingsActivity's start finish before
        // any row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** A tap on a row of the settings list. */
    private static void tapRow(SettingsActivity settings, int position) {
        // Idling after the tap lets the row's click handler run and show its dialog before the
        // caller looks for it.
        HubTest.tap(settings.findViewById(R.id.settings_list), position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree; true as soon as any TextView's text equals text
     * exactly. contentEquals compares the characters, so a styled or spanned text still matches. A
     * leaf that is not a ViewGroup skips the loop.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * getShownDialogs keeps dialogs that were dismissed, so isShowing is checked; only dialogs
     * still on screen that show "Session Expired" are counted.
     */
    private static int sessionDialogs() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog.isShowing() && shows(dialog.getWindow().getDecorView(), "Session Expired") ? 1 : 0;
        }
        return count;
    }

    /** Presses the positive button of the dialog on top. */
    private static void confirm() {
        // The latest dialog is either a framework or an AppCompat AlertDialog, and the cast is
        // picked by instanceof; any other dialog class would throw ClassCastException here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.performClick();
        // Idling lets the button's handler and whatever it posts run before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- what the stand-in serves, from its data files

    private static JsonElement data(String name) throws IOException {
        // Reads the whole file as UTF-8 and parses it, with no caching, so each call rereads the
        // disk.
        return JsonParser.parseString(new String(Files.readAllBytes(DATA.resolve(name)), "UTF-8"));
    }

    private static String text(JsonObject o, String key) {
        // A missing key gives "", the same value rows() gives for a SQL NULL, so absent fields
        // compare equal on both sides.
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** The rows the stand-in serves for a pair: code, step, check, English text, image. */
    private static List<String> served(String standard, String vehicle, String model) throws IOException {
        // Collects the codes of every pair in the chosen standard whose vehicleType and modelType
        // both match; if two pairs match, their codes are all added.
        JsonObject set = data("flows.json").getAsJsonObject().getAsJsonObject(standard);
        List<String> codes = new ArrayList<>();
        for (JsonElement p : set.getAsJsonArray("pairs")) {
            JsonObject pair = p.getAsJsonObject();
            if (text(pair, "vehicleType").equals(vehicle) && text(pair, "modelType").equals(model)) {
                pair.getAsJsonArray("codes").forEach(code -> codes.add(code.getAsString()));
            }
        }
        List<String> rows = new ArrayList<>();
        // BS4 replies carry the same flows under their master data names
        JsonObject flows = data("flows.json").getAsJsonObject().getAsJsonObject("bs6").getAsJsonObject("flows");
        for (String code : codes) {
            for (JsonElement r : flows.getAsJsonArray(code)) {
                JsonObject row = r.getAsJsonObject();
                // flowNo goes through getAsInt, so a JSON "02" becomes "2", matching how the
                // table's integer column reads back. Example row: code C, step 3, check "" →
                // "C|3||text|image".
                rows.add(code + "|" + row.get("flowNo").getAsInt() + "|" + text(row, "checkCnt") + "|"
                        + text(row, "screenContentTextEnglish") + "|" + text(row, "screenContentImageHB"));
            }
        }
        // Lexical sort, so step "10" comes before "2"; rows() sorts the same way, so the order
        // still matches.
        Collections.sort(rows);
        return rows;
    }

    /** All master-data rows: code, step, check, text, image. */
    private static List<String> master() throws IOException {
        // The same five-field shape as served(), but every field is taken as a string, without the
        // integer step conversion.
        List<String> rows = new ArrayList<>();
        for (JsonElement r : data("master_data.json").getAsJsonArray()) {
            JsonObject row = r.getAsJsonObject();
            rows.add(text(row, "errorCode") + "|" + text(row, "flowStepNo") + "|" + text(row, "checking") + "|"
                    + text(row, "screenContentText") + "|" + text(row, "screenContentImage"));
        }
        Collections.sort(rows);
        return rows;
    }

    /**
     * Reads the cursor to its end, joins the columns with "|" and writes NULL as "". For example
     * (P0087, 3, NULL, Check, img1) becomes "P0087|3||Check|img1". It closes the cursor and sorts,
     * so callers pass a fresh cursor and get order-free rows.
     */
    private static List<String> rows(Cursor cursor) {
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // The first column gets no separator, so n columns give n-1 bars.
                row.append(i == 0 ? "" : "|").append(cursor.isNull(i) ? "" : cursor.getString(i));
            }
            rows.add(row.toString());
        }
        cursor.close();
        Collections.sort(rows);
        return rows;
    }

    /**
     * The columns are listed in the same order as served() builds its rows; the table name is
     * joined straight into the SQL and comes from TABLES.
     */
    private static List<String> table(Context app, String table) {
        return rows(AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase().query(
                "SELECT error_code, flow_no, `check`, content_text_english, screen_content_image_hb FROM " + table));
    }

    /** Image file names the stand-in holds among the given ids. */
    private static TreeSet<String> images(List<String> rows) throws IOException {
        // A file is kept when some row's last field equals the file name without its final
        // extension: "abc.png" strips to "abc" and matches a row ending "|abc". The set holds the
        // full names, so it can be compared with files() on the device.
        TreeSet<String> names = new TreeSet<>();
        for (File file : DATA.resolve("images").toFile().listFiles()) {
            for (String row : rows) {
                if (row.endsWith("|" + file.getName().replaceFirst("\\.[^.]*$", ""))) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }

    /**
     * Only plain files directly in the folder count. list() gives null for a missing folder, which
     * yields an empty set, so an absent image folder compares as empty instead of throwing.
     */
    private static TreeSet<String> files(File folder) {
        TreeSet<String> names = new TreeSet<>();
        String[] list = folder.list();
        for (String name : list == null ? new String[0] : list) {
            if (new File(folder, name).isFile()) {
                names.add(name);
            }
        }
        return names;
    }

    /** The percentages of the sync bar's broadcasts from now on. */
    private static List<Integer> syncPercents(Context app) {
        // A synchronized list, so adds from the receiver and reads by the waiting loop never
        // overlap. The receiver must be registered before the sync starts, or early percentages
        // are missed; a broadcast without the extra records 0.
        List<Integer> percents = Collections.synchronizedList(new ArrayList<>());
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                percents.add(intent.getIntExtra("extras_sync_percent", 0));
            }
        }, new IntentFilter("sync_status"));
        return percents;
    }

    // ---- the jobs

    @Test
    public void syncDataFillsTheStoresAndTheImageFoldersAndTheBarEndsInSyncCompleted() throws Exception {
        SettingsActivity settings = openSettings(loginToHub());
        Context app = settings.getApplicationContext();
        // Registered before the Sync Data tap, so the list holds every percentage of this sync.
        List<Integer> percents = syncPercents(app);

        tapRow(settings, 1);
        confirm();
        // Checked right after confirm(), before any waiting, so the bar must appear as soon as Yes
        // is pressed.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.sync_progress).getVisibility());

        List<String> master = master();
        // Image files named by master-data rows are expected in the root of the app's files
        // folder, not in a per-table folder.
        TreeSet<String> rootImages = images(master);
        // 121 and 147 to 175, then 122 and the images; the bar's last step comes one second after 175.
        AppHost.until(() -> percents.contains(100) && files(app.getFilesDir()).containsAll(rootImages));
        AppHost.waitApp(Duration.ofSeconds(1));
        // settle lets the work still pending after the clock step finish before the final state is
        // checked.
        AppHost.settle(1000);

        assertTrue(ShadowToast.showedToast("Sync Completed"));
        // The last broadcast must be 100, so a lower percentage sent after completion fails the
        // test.
        assertEquals(Integer.valueOf(100), percents.get(percents.size() - 1));
        assertEquals(View.GONE, settings.findViewById(R.id.sync_progress).getVisibility());
        // The false default means a pref that was never written also fails.
        assertTrue(PrefsHelper.getBoolean(app, "first_time_sync", false));

        // Opened directly by the test to read master_data and command_details, which are not in
        // AppDatabase.
        MasterDataDatabase alda = new MasterDataDatabase(app);
        assertEquals(master, rows(alda.getReadableDatabase().rawQuery(
                "SELECT errorCode, flowStepNo, checking, screenContentText, screenContentImage FROM master_data", null)));
        List<String> commands = new ArrayList<>();
        // livedata.json's desc and formula are paired and sorted to match the two selected columns
        // of command_details.
        for (JsonElement e : data("livedata.json").getAsJsonArray()) {
            commands.add(text(e.getAsJsonObject(), "desc") + "|" + text(e.getAsJsonObject(), "formula"));
        }
        Collections.sort(commands);
        assertEquals(commands, rows(alda.getReadableDatabase().rawQuery("SELECT description, formula FROM command_details", null)));
        List<String> vehicles = new ArrayList<>();
        for (JsonElement e : data("vehicles.json").getAsJsonArray()) {
            vehicles.add(text(e.getAsJsonObject(), "vehicleId") + "|" + text(e.getAsJsonObject(), "vehicleType"));
        }
        Collections.sort(vehicles);
        assertEquals(vehicles, rows(AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase().query(
                "SELECT vehicle_id, vehicle_type FROM TroubleShootGuide")));

        // Example: {"MHCVTSType","MHCVT","Engine S Type","bs6_mhcvt_s_type"} compares
        // served("bs6", "MHCVT", "Engine S Type") with table MHCVTSType, then the images those
        // rows name with the files in filesDir/bs6_mhcvt_s_type.
        for (String[] t : TABLES) {
            List<String> expected = served("bs4".equals(t[3]) ? "bs4" : "bs6", t[1], t[2]);
            // The table name is the assertion message, so a failure says which table differs.
            assertEquals(t[0], expected, table(app, t[0]));
            if (t[3] != null && !t[3].equals("bs4")) {
                assertEquals(t[3], images(expected), files(new File(app.getFilesDir(), t[3])));
            }
        }
        // Checked again after the per-table loop, so the folder checks did not replace or remove
        // the root images.
        assertTrue(files(app.getFilesDir()).containsAll(rootImages));
    }

    @Test
    public void languageRestartsSettingsInTheChosenLocale() throws Exception {
        SettingsActivity settings = openSettings(loginToHub());
        // The JVM default locale is saved because switching the app's language can change it for
        // later tests.
        Locale before = Locale.getDefault();
        try {
            tapRow(settings, 0);
            // Item 2 of the language list is expected to give the "hi" locale and store 2 under
            // language_selection.
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
            // Choosing a language finishes the old Settings screen; the next activity must be a
            // fresh SettingsActivity with the new locale.
            assertTrue(settings.isFinishing());
            Activity restarted = AppHost.next();
            assertEquals(SettingsActivity.class, restarted.getClass());
            assertEquals(new Locale("hi"), restarted.getResources().getConfiguration().getLocales().get(0));
            assertEquals(2, PrefsHelper.getInt(restarted, "language_selection", 0));
        } finally {
            // Restored in finally, so the default locale is reset even when an assertion above
            // fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void aSyncWithoutALiveSessionShowsTheSessionDialogAndEndsOnLogin() throws Exception {
        // Logged in as a completed OTP login leaves it, with a session the backend no longer holds.
        Application app = AppHost.device();
        // These prefs, the session id and the logout time put the app in a logged-in state without
        // going through the OTP screens.
        PrefsHelper.putBoolean(app, "is_not_first_time", true);
        PrefsHelper.putString(app, "aes_local_key", "0123456789abcdef");
        PrefsHelper.putString(app, "aes_local_vector", "fedcba9876543210");
        RequestSender.saveSessionId("a0b1c2d3e4f5a6b7c8d9e0f1a2b3c4d5");
        PrefsHelper.putString(app, "user_mobile_num", "9876500000");
        PrefsHelper.putString(app, "user_emp_id", "U919876500000");
        PrefsHelper.putString(app, "user_role", "free_user");
        AppUtils.saveLogoutTime(app, 15);
        PrefsHelper.putBoolean(app, "is_logged_in", true);
        // The screen start returns is not used; the activity opened after it is taken as the hub.
        start(app);
        SettingsActivity settings = openSettings(AppHost.next());

        tapRow(settings, 1);
        confirm();
        // 123 and 121 go out together and the stand-in answers both SE: one dialog for each.
        AppHost.until(() -> sessionDialogs() == 2);
        // After the count reaches 2, the wait goes on a little longer and the count is checked
        // again, so a late third dialog would fail the test.
        AppHost.settle(500);
        assertEquals(2, sessionDialogs());
        // Pressing the latest session dialog's button must open the login screen and set
        // is_logged_in to false; the true default makes a missing pref fail too.
        confirm();
        assertEquals(LoginEdiagnosActivity.class, AppHost.next().getClass());
        assertFalse(PrefsHelper.getBoolean(app, "is_logged_in", true));
    }

    @Test
    public void aBs6StepWhoseReplyHasNoRowsStillRequestsTheNextStep() throws Exception {
        Context app = loginToHub().getApplicationContext();
        List<Integer> percents = syncPercents(app);
        // A hand-built reply fed straight into SyncResponseHandler on the test thread, with no
        // request sent for this step.
        RestSingleResponseDto reply = new RestSingleResponseDto();
        reply.setServiceIdentifier(145);
        reply.setResponseJson(new JSONObject("{\"status\":\"S\"}"));   // no "data" field
        try {
            new SyncResponseHandler().onSuccess(reply);
        } catch (NullPointerException rowsMissing) {
            // saving the missing rows fails, as in every later step, once the next request is out
        }
        AppHost.until(() -> percents.contains(100));                // 149 (MHCVT Denso) on to the last step
        // The next step's table must match what the backend serves for that pair, showing the
        // chain went on past the empty reply.
        assertEquals(served("bs6", "MHCVT", "Engine Denso"), table(app, "MhcvTDenso"));
    }

    @Test
    public void aSyncStepThatFailsWithoutAReplyIsLeftAlone() {
        AppHost.device();
        // Nothing listens on port 1: Volley reports a network error, with no reply to read.
        new RequestSender().sendJsonRequest("http://127.0.0.1:1/OBDWeb/rest/troubleshoot/guide", 1, null, "{}", 147,
                new SyncResponseHandler());
        AppHost.settle(1000);
        // getLatestDialog tracks every dialog shown in the test, so null means the failed step
        // showed no dialog at all.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** Nothing in the app calls the two uploads: they are made here as their request and reply classes say. */
    @Test
    public void theHistoryUploadsSendTheUnsyncedRowsAndEmptyTheStores() throws Exception {
        Context app = loginToHub().getApplicationContext();
        // A nanoTime suffix makes the VIN unique per run, so uploaded() counts only this test's
        // lines even if the outbox files already hold others.
        String vin = "MAT" + System.nanoTime();
        ArrayList<HistoryDetails> searched = new ArrayList<>();
        for (String code : new String[] {"P0087", "P0115"}) {
            HistoryDetails row = new HistoryDetails();
            row.setVinNumber(vin);
            row.setErrorCode(code);
            row.setDateTime("2024-05-01 10:00:00");
            searched.add(row);
        }
        HistoryStore history = new HistoryStore(app);
        ObdDiagnostics.storeData(app, searched);
        // Waits until both rows are stored, since the upload request is built from the unsynced
        // rows read afterwards.
        AppHost.until(() -> history.getUnsynced().size() == 2);
        EOLHistoryDetails test = new EOLHistoryDetails();
        test.setEolVin(vin);
        // Formatted with the default locale's date style; the three EOL time fields get the same
        // value.
        String stamp = DateFormat.getDateTimeInstance().format(new Date());
        test.setEolTestStart(stamp);
        test.setEolTestEnd(stamp);
        test.setEolCreatedDtm(stamp);
        EolHistoryStore eol = new EolHistoryStore(app);
        eol.saveDetails(test);
        // Checked at once with no wait, so saveDetails is expected to have stored the row when it
        // returns.
        assertEquals(1, eol.getUnsynced().size());

        Gson gson = new Gson();
        ErrorHistoryRequest errors = new ErrorHistoryRequest();
        errors.setErrorHistory(history.getUnsynced());
        new ObdDiagnostics().fetchErrorHistory(gson.toJson(errors), new ApiCallback() {
            @Override
            public void onSuccess(RestSingleResponseDto reply) {
                // Only the ids the reply lists as updated are deleted, so rows the server did not
                // confirm stay unsynced.
                List<?> ids = gson.fromJson(reply.getResponseJson().toString(), ErrorHistoryResponse.class).getUpdatedIds();
                history.deleteByIds(ids.toArray(new String[0]));
            }

            @Override
            public void onFailure(RestSingleResponseDto reply) {
            }
        });
        EOLHistoryRequest tests = new EOLHistoryRequest();
        tests.setEolHistory(eol.getUnsynced());
        new ObdDiagnostics().fetchEolHistory(gson.toJson(tests), new ApiCallback() {
            @Override
            public void onSuccess(RestSingleResponseDto reply) {
                // The EOL store is emptied only when the reply status is exactly "S"; any other
                // status leaves its rows.
                if ("S".equals(gson.fromJson(reply.getResponseJson().toString(), EolHistoryResponse.class).getStatus())) {
                    eol.truncate();
                }
            }

            @Override
            public void onFailure(RestSingleResponseDto reply) {
            }
        });
        // Both uploads run at the same time, so the wait ends only when both stores are empty.
        AppHost.until(() -> history.getUnsynced().isEmpty() && eol.getUnsynced().isEmpty());

        assertEquals(0, history.getUnsynced().size());
        assertEquals(0, eol.getUnsynced().size());
        // Two error rows and one EOL row were stored, so the outboxes must hold exactly that many
        // lines with this VIN.
        assertEquals(2, uploaded("error-history.jsonl", vin));
        assertEquals(1, uploaded("eol-history.jsonl", vin));
    }

    private static long uploaded(String outbox, String vin) throws IOException {
        // Counts the lines of the named outbox file that contain the VIN anywhere in the line.
        return AppHost.outbox(outbox).stream().filter(l -> l.contains(vin)).count();
    }
}
