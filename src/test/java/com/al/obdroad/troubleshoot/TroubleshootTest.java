/*
 * Runs the troubleshooting screens end to end under Robolectric by tapping real views, then
 * reading back what AppHost.screen renders, the text the TextToSpeech shadow last spoke, toasts
 * and the intents the app started. loginAndSync is the shared setup: it logs a mechanic in, opens
 * ErrorDictActivity and blocks until the sync has stored its images. It is the only place the app
 * field is set, so a test that reads app must call it first. The static helpers supply what a
 * device's window manager, SearchManager and touch input would: a visible focused window,
 * searchable metadata, dropped-down suggestion lists and row taps. Most steps are followed by
 * AppHost.settle or an idle of the main looper, so that work posted by a click has run before the
 * next assertion.
 */
package com.al.obdroad.troubleshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.R;
import com.al.obdroad.activity.DTCActivity;
import com.al.obdroad.activity.DictionarySelectionActivity;
import com.al.obdroad.activity.ErrorDictActivity;
import com.al.obdroad.activity.LoginEdiagnosActivity;
import com.al.obdroad.activity.TroubleCodeActivity;
import com.al.obdroad.activity.ZoomActivity;
import com.al.obdroad.hub.HubTest;
import com.al.obdroad.services.MyFirebaseMessagingService;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.xmlpull.v1.XmlPullParser;

import app.sync.ObdDiagnostics;
import app.sync.SettingsSyncTest;
import prefs.PrefsHelper;
import stubs.host.AppHost;

/**
 * The troubleshooting jobs on the data of a sync from the backend stand-in: a trained mechanic
 * logs in through the app's screens, and the BS4 dictionary's first visit runs the app's sync.
 */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootTest {

    /**
     * Assigned only in loginAndSync; the settings-sync test never sets it and never reads it. It
     * is used to read the queue of started activities and to find the files dir where the synced
     * images land.
     */
    private Application app;

    /**
     * Logs in through LoginEdiagnos and EnterOtp (the host hands over the FCM token; the OTP is
     * read from the stand-in's SMS outbox), then opens the BS4 dictionary, whose first visit runs
     * the sync chain; returns it once the synced images are stored.
     */
    private ActivityController<ErrorDictActivity> loginAndSync() throws Exception {
        // Every later call in this method works on the Application returned here, including the
        // peeks at its started-activity queue.
        app = AppHost.device();
        // Each test logs the same mechanic in again: more OTPs than one person's hour allows.
        System.setProperty("obdroad.backend.otpSends", "100");
        // Written before the login screen is launched, so the value is already stored when that
        // screen is created.
        PrefsHelper.putBoolean(app, "is_not_first_time", true);
        Activity login = AppHost.launch(LoginEdiagnosActivity.class, new Intent());
        // Half a second of settling lets the login screen finish its startup work before the
        // number is typed.
        AppHost.settle(500);
        ((EditText) login.findViewById(R.id.edtLoginMobile)).setText("9000000002");
        login.findViewById(R.id.btnContinue).performClick();
        // Delivered only after Continue is clicked. The wait on the next line starts after this
        // call, so a login that needs the token before it moves on can still finish.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token");
        // peekNextStartedActivity leaves the intent in the queue, so AppHost.next can still take
        // it and launch the OTP screen.
        AppHost.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity otp = AppHost.next();
        ((EditText) otp.findViewById(R.id.edt_otp)).setText(AppHost.otpSentTo("9000000002"));
        // The OTP filled in above is the one sent to this same number, so the number typed on the
        // login screen and the one looked up must stay equal.
        otp.findViewById(R.id.btn_submit).performClick();
        // getNextStartedActivity removes the intent it returns, so the screen started after a
        // correct OTP is taken off the queue and never launched, and later peeks start from an
        // empty queue.
        AppHost.until(() -> shadowOf(app).getNextStartedActivity() != null);
        // Built with a controller rather than AppHost.launch, so tests can later call newIntent,
        // pause, stop and destroy on it. setup runs create, start and resume.
        ActivityController<ErrorDictActivity> dict = Robolectric.buildActivity(ErrorDictActivity.class, new Intent()).setup();
        // These three files together show that both parts of the sync are done: one image at the
        // top of the files dir and two inside the bs6_mhcvt_bosch folder.
        File bs4Image = new File(app.getFilesDir(), "P0087_1.png");
        File bs6Image = new File(app.getFilesDir(), "bs6_mhcvt_bosch/HB_FUEL_FILTER.png");
        File bs6Sensor = new File(app.getFilesDir(), "bs6_mhcvt_bosch/HB_SENSOR.png");
        // The activity is returned still resumed. Each caller drives it, pauses it, or takes it
        // through pause, stop and destroy before moving on to other screens.
        AppHost.until(() -> bs4Image.exists() && bs6Image.exists() && bs6Sensor.exists());
        return dict;
    }

    /** The window manager's part: shows the window (Robolectric leaves it hidden to views). */
    private static void show(View view) {
        // Both hidden ViewRootImpl methods hand their work to the root's handler, so the main
        // looper is idled afterwards. Without window focus an AutoCompleteTextView does not show
        // its drop-down.
        ReflectionHelpers.callInstanceMethod(view.getRootView().getViewRootImpl(), "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(view.getRootView().getViewRootImpl(), "windowFocusChanged", ClassParameter.from(boolean.class, true));
        ShadowLooper.idleMainLooper();
    }

    /** The host SearchManager's part: the searchable info the manifest gives the activity. */
    private static SearchableInfo searchable(Activity activity) {
        // Parses R.xml.searchable for this activity's component with the hidden static
        // SearchableInfo.getActivityMetaData, so the result follows that resource file rather than
        // the manifest meta-data.
        return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                ClassParameter.from(Context.class, activity),
                ClassParameter.from(XmlPullParser.class, activity.getResources().getXml(R.xml.searchable)),
                ClassParameter.from(ComponentName.class, activity.getComponentName()));
    }

    /** Types into an autocomplete field and returns the list of suggestions it drops down. */
    private static ListView dropDown(AutoCompleteTextView field, String typed) {
        // The window and the field both need focus for the suggestions popup to open, so show and
        // requestFocus come before the text is set.
        show(field);
        field.requestFocus();
        field.setText(typed);
        // Filtering runs on the typed text and posts its result, so the settle lets the popup fill
        // before it is read.
        AppHost.settle(300);
        // mPopup is AutoCompleteTextView's private ListPopupWindow. Its ListView exists only once
        // the popup has been shown, so a text with no suggestions gives null here.
        return ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView();
    }

    /** Types into an autocomplete field and taps the first suggestion it drops down. */
    private static void pickSuggestion(AutoCompleteTextView field, String typed) {
        ListView list = dropDown(field, typed);
        // Taps the first laid-out row, which is the first suggestion in the adapter's order.
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    /** A finger tap on the row of a list that shows the given text. */
    private static void tap(RecyclerView list, String text) {
        // A RecyclerView that has not been laid out has no child rows. Measuring and laying it out
        // at 1000 by 1000 px binds the rows that fit, and rows below that height cannot be found
        // or tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches any TextView whose text contains the given text, ignoring
            // case, so the first row containing it wins.
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                // The child index i among the laid-out rows is passed on, not an adapter position.
                HubTest.tap(list, i);
                // Runs the work the click posted, such as starting an activity, before returning.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts a list view shows. */
    private static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Reads the adapter's items rather than the drawn rows, so items that were never laid
            // out are included. Each label is the item's toString.
            labels.add(list.getItemAtPosition(i).toString());
        }
        return labels;
    }

    /** The "by error code" tab: types the code and picks the vehicle and ECU it lists. */
    private static DictionarySelectionActivity byErrorCode(String code, String vehicle) {
        DictionarySelectionActivity dict = AppHost.launch(DictionarySelectionActivity.class, new Intent());
        AutoCompleteTextView field = dict.findViewById(R.id.errorCodeSearch);
        field.setText(code);
        // Setting the text alone does not search; the editor action stands for the keyboard's
        // search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(300);
        ListView vehicles = dict.findViewById(R.id.vehicleList);
        int position = labels(vehicles).indexOf(vehicle);
        // The view argument is null, so only the list's item-click listener sees this click, with
        // the label's index given as both position and id.
        vehicles.performItemClick(null, position, position);
        AppHost.settle(300);
        return dict;
    }

    /** The "by model" tab: picks the vehicle type and returns the tab's page, the ECU dialog on top. */
    private static View byModel(DictionarySelectionActivity dict, String vehicle) {
        ((TabLayout) dict.findViewById(R.id.tabs)).getTabAt(1).select();
        AppHost.settle(300);
        // The pager's second child is taken as the by-model page. This needs the tab switch above
        // to have created that page first.
        View page = ((ViewGroup) dict.findViewById(R.id.viewpager)).getChildAt(1);
        page.findViewById(R.id.vehicleTypeButton).performClick();
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // The vehicle type is chosen by its label's index among the dialog's items. The dialog
        // that opens next, the ECU choice, is left for the caller to answer.
        shadowOf(types).clickOnItem(Arrays.asList(shadowOf(types).getItems()).indexOf(vehicle));
        AppHost.settle(300);
        return page;
    }

    @Test
    public void bs4DictionarySearchesACodeAndWalksItsSteps() throws Exception {
        ActivityController<ErrorDictActivity> controller = loginAndSync();
        ErrorDictActivity dict = controller.get();
        // Stored after setup has already run, so it only affects what the activity reads from now
        // on.
        PrefsHelper.putInt(dict, "language_selection", 2);
        // the host's TTS engine reports its data present
        shadowOf(dict).receiveResult(new Intent("android.speech.tts.engine.CHECK_TTS_DATA"), 1, null);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(0);
        SearchView search = dict.findViewById(R.id.search_view);
        // setSearchableInfo is what gives the SearchView its suggestions adapter; without it,
        // getSuggestionsAdapter below would be null.
        search.setSearchableInfo(searchable(dict));
        show(search);
        // Lower-case p00 with submit false only filters, and exactly one synced code matches it.
        search.setQuery("p00", false);
        AppHost.settle(300);
        assertEquals(1, search.getSuggestionsAdapter().getCount());
        ((AutoCompleteTextView) search.findViewById(androidx.appcompat.R.id.search_src_text)).getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The tap on the only suggestion starts a search intent rather than changing this screen.
        // The intent is taken off the queue and handed to the running activity as a new intent.
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        String step1 = AppHost.screen(dict);
        assertTrue(step1, step1.contains("STEP 1") && step1.contains("Fuel rail pressure too low") && step1.contains("Is the fuel filter clogged?"));
        // Runs the pending main-looper work before the spoken text is read.
        ShadowLooper.idleMainLooper();
        // The spoken text joins the step's check and its question into one utterance.
        assertEquals("Check the fuel level and the fuel filter. Is the fuel filter clogged?",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // the step's live value, as BaseActivity broadcasts it; an ECU-number frame on the same action is no value
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        broadcasts.sendBroadcast(new Intent("event_live_diagno").putExtra("odo_desc", "Rail pressure - actual").putExtra("odo_value", "412").putExtra("odo_unit", "hpa"));
        broadcasts.sendBroadcast(new Intent("event_live_diagno").putExtra("odo_value", "18DAFA005A90").putExtra("odo_unit", 104));
        ShadowLooper.idleMainLooper();
        // Only the first broadcast shows. Its description, value and unit are added under the
        // step's question in the form description : value unit.
        assertTrue(AppHost.screen(dict).contains("Is the fuel filter clogged?\n  Rail pressure - actual : 412 hpa"));
        ViewGroup rows = dict.findViewById(R.id.list_container);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(2).performClick();
        // The click on the third child of the first row, the step image, starts ZoomActivity with
        // the absolute path of the image the sync stored.
        Intent zoom = shadowOf(app).getNextStartedActivity();
        assertEquals(ZoomActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(new File(app.getFilesDir(), "P0087_1.png").getPath(), zoom.getStringExtra("imgPath"));

        // Yes leads to the step's reaction text. Back then returns to step 1, so that No can be
        // tried from the same step.
        dict.findViewById(R.id.fab_yes).performClick();
        assertTrue(AppHost.screen(dict).contains("Replace the fuel filter, bleed the fuel system"));
        dict.findViewById(R.id.iv_back_step).performClick();
        dict.findViewById(R.id.fab_no).performClick();
        String no = AppHost.screen(dict);
        assertTrue(no, no.contains("STEP 2") && no.contains("Check the rail pressure sensor wiring"));
        // On step 2 Yes is hidden but keeps its space, since it is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, dict.findViewById(R.id.fab_yes).getVisibility());
        // Pressing speak at this point leaves the TextToSpeech engine stopped.
        dict.findViewById(R.id.iv_speak).performClick();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped());

        // Submitting with true starts a search intent at once, and each intent is fed back through
        // newIntent. A lower-case code is accepted.
        search.setQuery("p0115", true);
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        assertTrue(AppHost.screen(dict).contains("STEP 1\n  P0115"));
        // A code with no entry still goes through newIntent, but it ends in a toast instead of a
        // step.
        search.setQuery("P9999", true);
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        assertEquals("Please enter valid error code", ShadowToast.getTextOfLatestToast());
        // Paused but not destroyed; nothing later in the test uses the controller.
        controller.pause();
    }

    @Test
    public void bs6ByModelListsTheCausesAndOpensTheChosenFlow() throws Exception {
        // Only the data the sync stored is wanted here, so the error dictionary is taken through
        // pause, stop and destroy at once.
        loginAndSync().pause().stop().destroy();
        DictionarySelectionActivity dict = AppHost.launch(DictionarySelectionActivity.class, new Intent());
        View page = byModel(dict, "MHCV Truck");
        AlertDialog ecus = ShadowAlertDialog.getLatestAlertDialog();
        // For MHCV Truck the ECU dialog lists exactly these two, in this order, so item 1 below is
        // Bosch.
        assertEquals(Arrays.asList("Denso", "Bosch"), Arrays.asList(shadowOf(ecus).getItems()));
        shadowOf(ecus).clickOnItem(1);
        AppHost.settle(300);
        // The error-code field sits in the dialog that the ECU choice opened, and is reached
        // through that dialog's decor view.
        View codes = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        pickSuggestion(codes.findViewById(R.id.errorCodeSearch), "P01");
        AppHost.settle(300);
        String causes = AppHost.screen(dict);
        assertTrue(causes, causes.contains("P0115 - Engine coolant temperature sensor circuit fault") && causes.contains("Loose sensor connector"));
        tap(page.findViewById(R.id.possibleCauseList), "Loose sensor connector");
        Activity flow = AppHost.next();
        // The opened flow belongs to the bs6_mhcvt_bosch set, the same folder the sync put the BS6
        // images in.
        assertEquals("bs6_mhcvt_bosch", ObdDiagnostics.lastStatus);
        assertTrue(AppHost.screen(flow), AppHost.screen(flow).contains("P0115  STEP 1") && AppHost.screen(flow).contains("Is the sensor connector loose or corroded?"));
        ((ViewGroup) flow.findViewById(R.id.flowStepContainer)).getChildAt(1).performClick();
        // The click on child 1 of the step container, the step image, starts ZoomActivity.
        assertEquals(ZoomActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        flow.findViewById(R.id.flowYesButton).performClick();
        assertTrue(AppHost.screen(flow).contains("Clean and refit the connector, then clear the fault code."));
        // Back returns to the first step, so No can be taken from it.
        flow.findViewById(R.id.flowBackButton).performClick();
        flow.findViewById(R.id.flowNoButton).performClick();
        assertTrue(AppHost.screen(flow).contains("Replace the coolant temperature sensor."));
    }

    @Test
    public void bs6ByErrorCodeListsTheVehiclesWithAFlowAndOpensIt() throws Exception {
        loginAndSync().pause().stop().destroy();
        // The code is typed in lower case and still matched.
        DictionarySelectionActivity dict = byErrorCode("p0087", "MHCV Truck - Bosch");
        List<String> labels = labels(dict.findViewById(R.id.vehicleList));
        // Uses containsAll rather than equality, so other vehicles may also be listed and their
        // order is not checked.
        assertTrue(labels.toString(), labels.containsAll(Arrays.asList("ICV Truck - Delphi", "MHCV Bus - Denso", "MHCV Truck - Bosch", "MHCV Truck - Denso")));
        String causes = AppHost.screen(dict);
        assertTrue(causes, causes.contains("P0087 - Fuel rail pressure too low") && causes.contains("Air in the fuel line"));
        tap(dict.findViewById(R.id.possibleCauseList), "Air in the fuel line");
        Activity flow = AppHost.next();
        assertTrue(AppHost.screen(flow), AppHost.screen(flow).contains("Bleed the fuel system with the hand primer pump."));
        // This cause opens directly on a step with the Yes button hidden.
        assertEquals(View.INVISIBLE, flow.findViewById(R.id.flowYesButton).getVisibility());
    }

    @Test
    public void lcvBs4FlowsOfASyncFromSettingsShowTheirCausesAndWalkTheirSteps() throws Exception {
        // Logs a different user in and syncs from the settings screen. loginAndSync is not called,
        // so app stays unset in this test.
        Activity hub = SettingsSyncTest.syncedHub("9000000003");                     // a trained retailer
        hub.findViewById(R.id.arc_menu).findViewById(2).performClick();              // Emission
        for (int choice : new int[]{0, 1}) {                                          // BS4, then LCV
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            list.performItemClick(list.getChildAt(choice), choice, choice);
        }
        // The second dialog choice starts the dictionary, which AppHost.next then launches.
        DictionarySelectionActivity dict = (DictionarySelectionActivity) AppHost.next();
        ListView codes = dropDown(dict.findViewById(R.id.errorCodeSearch), "P0");
        List<String> dropped = labels(codes);
        // Sorted only for the comparison; the order of the drop-down is not part of the check.
        Collections.sort(dropped);
        assertEquals(Arrays.asList("P0087", "P0115", "P0251"), dropped);            // each code once
        // The index is taken from the unsorted labels, so it matches the rows as they are drawn.
        int p0087 = labels(codes).indexOf("P0087");
        codes.performItemClick(codes.getChildAt(p0087), p0087, 0);
        AppHost.settle(300);
        ListView vehicles = dict.findViewById(R.id.vehicleList);
        // The vehicle list fills some time after the code is picked, so it is polled until the
        // wanted entry appears.
        AppHost.until(() -> labels(vehicles).contains("LCV Truck - Bosch"));
        vehicles.performItemClick(null, labels(vehicles).indexOf("LCV Truck - Bosch"), 0);
        AppHost.settle(300);
        String causes = AppHost.screen(dict);
        // the sync writes each flow row in its own task on the pool: the causes come in either order
        assertTrue(causes, causes.contains("P0087 - Fuel rail pressure too low")
                && causes.contains("Clogged fuel filter") && causes.contains("Air in the fuel line"));
        tap(dict.findViewById(R.id.possibleCauseList), "Clogged fuel filter");
        Activity flow = AppHost.next();
        assertTrue(AppHost.screen(flow), AppHost.screen(flow).contains("Is the fuel filter clogged?"));
        flow.findViewById(R.id.flowYesButton).performClick();
        assertTrue(AppHost.screen(flow).contains("Replace the fuel filter and clear the fault code."));
        flow.findViewById(R.id.flowBackButton).performClick();
        flow.findViewById(R.id.flowNoButton).performClick();
        assertTrue(AppHost.screen(flow).contains("Bleed the fuel system with the hand primer pump."));

        // The same DictionarySelectionActivity is reused for the by-model tab, so both paths are
        // checked against one sync.
        View page = byModel(dict, "LCV Truck");
        AlertDialog ecus = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(ecus).clickOnItem(Arrays.asList(shadowOf(ecus).getItems()).indexOf("Bosch"));
        AppHost.settle(300);
        pickSuggestion(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewById(R.id.errorCodeSearch), "P008");
        AppHost.settle(300);
        tap(page.findViewById(R.id.possibleCauseList), "Clogged fuel filter");
        flow = AppHost.next();
        assertTrue(AppHost.screen(flow), AppHost.screen(flow).contains("Is the fuel filter clogged?"));
    }

    @Test
    public void troubleCodeListOpensTheDetailsOfATappedCode() throws Exception {
        loginAndSync().pause().stop().destroy();
        // The header and the codes go in as extras. The screen lists the codes in the order given,
        // each followed by its description.
        Intent codes = new Intent().putExtra("trouble_code_header", "18DAFA00")
                .putStringArrayListExtra("message_trouble_code", new ArrayList<>(Arrays.asList("P0115", "P0087")));
        TroubleCodeActivity list = AppHost.launch(TroubleCodeActivity.class, codes);
        assertTrue(AppHost.screen(list).contains("P0115\n  Engine coolant temperature sensor circuit fault\n  P0087\n  Fuel rail pressure too low"));
        // Taps the second code by its text; tap lays out the list first.
        tap(list.findViewById(R.id.recyclerView), "P0087");
        Activity dtc = AppHost.next();
        // The detail screen starts with its class name, then the code, its description and the
        // Troubleshoot button.
        assertTrue(AppHost.screen(dtc).startsWith("[DTCActivity]\n  P0087\n  Fuel rail pressure too low\n  Troubleshoot"));
        dtc.findViewById(R.id.dtcTroubleshootButton).performClick();
        // Troubleshoot starts an intent whose data URI ends with the code. The intent is taken off
        // the queue and not launched.
        assertEquals("P0087", shadowOf(app).getNextStartedActivity().getData().getLastPathSegment());
    }

    @Test
    public void errorDictionaryShowsAFlowTheRepositoryPosts() throws Exception {
        ActivityController<ErrorDictActivity> controller = loginAndSync();
        // The dictionary selection is driven while the error dictionary from loginAndSync is still
        // resumed. The chosen flow then shows up on that error dictionary, not on a newly started
        // screen.
        byErrorCode("P0115", "MHCV Truck - Bosch");
        String shown = AppHost.screen(controller.get());
        assertTrue(shown, shown.contains("STEP 1\n  P0115") && shown.contains("Is the sensor connector loose or corroded?"));
        controller.get().findViewById(R.id.fab_no).performClick();                 // the step's No has no stored follow-up
        // No leaves the screen on step 1.
        assertTrue(AppHost.screen(controller.get()).contains("STEP 1\n  P0115"));
        controller.pause();
    }
}
