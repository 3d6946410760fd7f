package com.al.obdroad.livedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.R;
import com.al.obdroad.activity.BaseActivity;
import com.al.obdroad.activity.BluetoothActivity;
import com.al.obdroad.activity.DiagnosticsActivity;
import com.al.obdroad.activity.LiveDataActivity;
import com.al.obdroad.activity.LiveDataBs6Activity;
import com.al.obdroad.hub.HubTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ble.BleJ2534Test;
import app.ble.BluetoothJ2534Manager;
import app.sync.ObdDiagnostics;
import app.sync.SyncResponseHandler;
import prefs.PrefsHelper;
import stubs.dongle.DongleStandIn;
import stubs.elm.ElmStandIn;
import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class LiveDataTest {

    @Before
    public void freshApp() {
        // Runs before every test because screens read static fields such as BaseActivity.connected
        // and BluetoothJ2534Manager.instance, and in one JVM those would otherwise carry one
        // test's state into the next.
        HubTest.freshStatics();
    }

    @After
    public void dropLink() {
        // Runs after every test, so a link opened by a hub or a screen is closed before the next
        // test builds its own device.
        HubTest.disconnect();
    }

    /**
     * The hub, connected to the dongle, put past the unlock by the test's own step, with the ECU
     * read as the hub reads it. With telematicsOnly the bench holds only the telematics unit (an
     * end-of-line station).
     */
    static DiagnosticsActivity hubWithEcu(boolean telematicsOnly) throws Exception {
        DiagnosticsActivity hub = HubTest.connectedHub("al_service_eng");
        // The app's own session stops at PassThruUnlock; the test's own step puts it past.
        if (telematicsOnly)
            AppHost.dongle.vehicle.ecus.keySet().retainAll(Collections.singleton(AppHost.dongle.vehicle.telematics.requestId));
        // When telematicsOnly is set, the retainAll above has already cut the vehicle's ECU map
        // down to the telematics unit's request id, because a keySet view removes entries from its
        // backing map. The read that follows then sees only that ECU.
        HubTest.readBehindTheLicence(hub);
        return hub;
    }

    @Test
    public void bs6TickedItemsShowTheEcuValuesEveryThreeSecondsUntilPause() throws Exception {
        hubWithEcu(false);                                                            // the hub has read the ECU
        // The BS6 screen is launched only after the hub has read the ECU, so it opens on a live
        // link and a filled list.
        LiveDataBs6Activity live = AppHost.launch(LiveDataBs6Activity.class, new Intent());
        ImageView icon = live.findViewById(R.id.connectionStatusId);
        // The icon must already show the connected drawable, since the hub left the link up.
        assertTrue(shows(icon, R.drawable.connectedIcon));
        RecyclerView list = live.findViewById(R.id.recyclerViewId);
        assertEquals(5, list.getAdapter().getItemCount());
        // getChildAt indexes the laid-out child views, here the first two rows, and ticks their
        // check boxes.
        list.getChildAt(0).findViewById(R.id.checkBox).performClick();               // Engine Speed
        list.getChildAt(1).findViewById(R.id.checkBox).performClick();               // Coolant Temperature
        // The floating button opens a popup for the ticked items, and it shows a loading title
        // until the first poll answers.
        live.findViewById(R.id.fabId).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // texts joins every TextView's text with a trailing |, so this expects exactly the loading
        // title and the Pause button label and nothing else yet.
        assertEquals("Loading Live Data....|Pause|", texts(popup.getContentView()));

        AppHost.settle(3300);                                                         // the first poll, after 3 s
        assertShows(popup, "Live Data|", "Engine Speed|2000.0 - rpm|", "Coolant Temperature|75.0 - degC|");
        AppHost.dongle.vehicle.engine.values.put(0xF40C, new byte[]{0x0C, (byte) 0x80});   // 800 rpm
        // One more 3 s period brings the next poll, which must pick up the changed engine speed
        // while the coolant value stays as it was.
        AppHost.settle(3000);
        assertShows(popup, "Engine Speed|800.0 - rpm|", "Coolant Temperature|75.0 - degC|");

        // Pause closes the popup and stops polling, so the engine value changed next must not
        // reach the text views, which keep the last poll's rows.
        popup.getContentView().findViewById(R.id.pauseButton).performClick();
        assertFalse(popup.isShowing());
        AppHost.dongle.vehicle.engine.values.put(0xF40C, new byte[]{0x1F, 0x40});
        AppHost.settle(3300);                                                         // no poll any more
        assertShows(popup, "Engine Speed|800.0 - rpm|", "Coolant Temperature|75.0 - degC|");

        BluetoothJ2534Manager.instance.disconnect();                                  // the link drops
        // A short settle lets the dropped link reach the screen, which must then swap the status
        // icon.
        AppHost.settle(300);
        assertTrue(shows(icon, R.drawable.disconnectedIcon));
    }

    @Test
    public void bs4RefreshReconnectsUpToTheUnlockAndTheTabsShowTheEcuFrames() throws Exception {
        // Unlike the BS6 test, no hub connects first, so the refresh below has to find and link
        // the dongle itself.
        AppHost.device();
        LiveDataActivity live = AppHost.launch(LiveDataActivity.class, new Intent());
        TabLayout tabs = live.findViewById(R.id.tabs);
        // The four tab labels are joined with spaces, which fixes both their text and their order.
        assertEquals("Health Sensor Perf Status", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText()
                + " " + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());

        // Refresh starts a rescan, and the screen text must say at once that it is reconnecting.
        live.findViewById(R.id.img_refresh).performClick();
        assertTrue(AppHost.screen(live), AppHost.screen(live).contains("Reconnecting device..."));
        // Waits for an AlertDialog that has a list view, because only the device-pick dialog
        // carries one.
        AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);   // the rescan's dongles
        android.app.AlertDialog pick = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Each row of the pick list shows the dongle's name above its address, joined by a
        // newline.
        assertEquals(DongleStandIn.NAME + "\n" + DongleStandIn.ADDRESS, pick.getListView().getAdapter().getItem(0));
        shadowOf(pick.getListView()).performItemClick(0);
        // Picking row 0 connects, and BaseActivity.connected is the static flag polled until the
        // link is up.
        AppHost.until(() -> BaseActivity.connected);
        // The BS4 session (104, then 103) stops at PassThruUnlock: the app holds no key.
        AppHost.until(() -> live.getString(R.string.connectionFailed).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, ECU 103 stays selected, the second of the two the session
        // tried.
        assertEquals(103, live.getSelectedEcu());

        // Past the unlock by the test's own step, the rest of connectEcu's BS4 steps open ECU 104.
        AppHost.dongle.unlockForTest();
        BleJ2534Test.setUnlocked(BluetoothJ2534Manager.j2534);
        // && stops at the first step that returns false, so any failed step fails this one
        // assertion.
        assertTrue(live.connectChannel() && live.setConfigParam(250000) && live.startMsgFilter("18DAFA00", "18DA00FA"));
        AppHost.until(() -> AppHost.screen(live).contains("Engine Speed\n  800.0 rpm"));      // Health, polled each second
        assertTrue(AppHost.screen(live), AppHost.screen(live).contains("Vehicle speed\n  40.0 kmph"));
        ((TabLayout) live.findViewById(R.id.tabs)).getTabAt(2).select();             // Perf
        AppHost.until(() -> AppHost.screen(live).contains("Main injection qty\n  35mg/st"));
        AppHost.dongle.vehicle.bs4Engine.set(0x00A4, 42);
        AppHost.until(() -> AppHost.screen(live).contains("Main injection qty\n  42mg/st"));
        ((TabLayout) live.findViewById(R.id.tabs)).getTabAt(1).select();             // Sensor
        AppHost.until(() -> AppHost.screen(live).contains("Accelerator pedal 1 raw value\n  750.0mV"));
        ((TabLayout) live.findViewById(R.id.tabs)).getTabAt(3).select();             // Status
        AppHost.until(() -> AppHost.screen(live).contains("COENG_RUNNING"));
        // Ends the screen's repeating reads so they do not run on into the next test.
        live.stopPolling();
    }

    @Test
    public void elmAdapterPickedOnTheBluetoothScreenFeedsTheLiveDataTabs() throws Exception {
        ElmStandIn elm = ElmStandIn.install(AppHost.device());
        // The device type a settings screen would store (nothing in the tree sets it): not the BLE dongle.
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "bluetooth_device_type", "ELM327");
        Activity bluetooth = AppHost.launch(BluetoothActivity.class, new Intent());
        // radioOf finds the row by its address, and clicking its radio button picks the adapter as
        // a user would.
        radioOf(bluetooth, ElmStandIn.ADDRESS).performClick();

        LiveDataActivity live = AppHost.launch(LiveDataActivity.class, new Intent());
        ((TabLayout) live.findViewById(R.id.tabs)).getTabAt(2).select();             // Perf
        // On the ELM path values carry two decimals and a space before the unit, unlike the BS4
        // path's "35mg/st".
        AppHost.until(() -> AppHost.screen(live).contains("Main injection qty\n  35.00 mg/st"));
        String shown = AppHost.screen(live);
        // The EGR demand and actual rows must sit next to each other in the Perf tab's text.
        assertTrue(shown, shown.contains("EGR position - demand\n  25.00 %\n  EGR position - actual\n  24.00 %"));
        elm.engine.set(0x00A4, 42);
        AppHost.until(() -> AppHost.screen(live).contains("Main injection qty\n  42.00 mg/st"));

        ((TabLayout) live.findViewById(R.id.tabs)).getTabAt(1).select();             // Sensor
        AppHost.until(() -> AppHost.screen(live).contains("Accelerator pedal 1 raw value\n  750.00 mV"));

        ((TabLayout) live.findViewById(R.id.tabs)).getTabAt(3).select();             // Status
        AppHost.until(() -> AppHost.screen(live).contains("COENG_RUNNING"));
        shown = AppHost.screen(live);
        assertTrue(shown, shown.contains("EPM_FULL_SYNC") && shown.contains("Ignition status - On/Off\n  ON"));
        // Only the first six commands are compared, the setup sequence and then the first request,
        // because polling keeps adding more.
        assertEquals(Arrays.asList("ATZ", "ATSPB", "ATPB0002", "ATCP18", "ATSHDA00FA", "032100A4"), elm.commands.subList(0, 6));
        live.stopPolling();
    }

    @Test
    public void elmFetchTaskReadsThePeersTroubleCodesOverSeveralFrames() throws Exception {
        ElmStandIn elm = ElmStandIn.install(AppHost.device());
        elm.engine.dtcs.add(new byte[]{0x03, 0x35, 0x60});                                   // a third code: two CAN frames
        List<String> codes = new ArrayList<>();
        // The codes arrive by local broadcast, so the receiver is registered on the application
        // before the fetch starts.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.addAll(intent.getStringArrayListExtra("message_trouble_code"));
            }
        }, new IntentFilter("event_trouble_code"));
        SyncResponseHandler.setServerUrl(ElmStandIn.ADDRESS);                         // as a pick on the Bluetooth screen does
        // runAsync works off the test thread, and until keeps polling until the receiver has added
        // codes.
        new ObdDiagnostics().runAsync(1);
        AppHost.until(() -> !codes.isEmpty());
        // All three codes, including the one whose answer spans two CAN frames, must come back in
        // this order.
        assertEquals(Arrays.asList("1P0123", "0P1111", "0P0335"), codes);
        // This fetch sends its own setup sequence, and the whole command list is compared, so no
        // extra command may be sent.
        assertEquals(Arrays.asList("ATZ", "ATSP9", "ATH1", "1800FF00"), elm.commands);
    }

    /** The selection's order is a HashSet's, so each row is looked for on its own. */
    static void assertShows(PopupWindow popup, String... rows) {
        String shown = texts(popup.getContentView());
        for (String row : rows)
            assertTrue(shown, shown.contains(row));
    }

    static boolean shows(ImageView view, int drawable) {
        // Drawables loaded from the same resource share a ConstantState, so equal states mean the
        // view shows that resource.
        return view.getDrawable().getConstantState().equals(view.getContext().getDrawable(drawable).getConstantState());
    }

    /**
     * Scans the device list's rows for the one whose address text equals address and returns that
     * row's radio button. If no row matches, the test fails with an AssertionError.
     */
    public static RadioButton radioOf(Activity screen, String address) {
        ViewGroup list = screen.findViewById(R.id.bluetooth_device_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (address.equals(((TextView) row.findViewById(R.id.bluetoothAddress)).getText().toString()))
                return row.findViewById(R.id.bluetoothSelect);
        }
        throw new AssertionError("no row for " + address);
    }

    /** The texts of a view tree, each followed by |. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // The walk is depth-first: a view's own text comes before its children's. A Button is a
        // TextView, so button labels appear too, as "Pause|" does in the BS6 test.
        if (v instanceof TextView)
            b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
