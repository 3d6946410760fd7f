/*
 * Tests the start screen and the diagnostics hub, and holds the helpers other hub and live-data
 * tests call. freshStatics and disconnect bracket every test; startUp stores a role and launches
 * StartUpActivity; connectedHub walks from there to a hub whose dongle connection has stopped at
 * the licence step. readBehindTheLicence must come after connectedHub, since it unlocks
 * AppHost.dongle and the J2534 object behind the AppConfig.vehicleInterface that connection
 * created. tap sends a synthetic press to a RecyclerView row.
 */
package com.al.obdroad.hub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.R;
import com.al.obdroad.activity.BaseActivity;
import com.al.obdroad.activity.DTCActivity;
import com.al.obdroad.activity.DiagnosticsActivity;
import com.al.obdroad.activity.DictionarySelectionActivity;
import com.al.obdroad.activity.StartUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import app.ble.BleJ2534Test;
import app.ble.BluetoothJ2534Manager;
import config.AppConfig;
import prefs.PrefsHelper;
import stubs.host.AppHost;

/** Jobs 1 and 2: the start screen and the diagnostics hub, with the dongle stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    /** The app's statics outlive a test's application; each test starts as a fresh process would. */
    @Before
    public void freshProcess() {
        freshStatics();
    }

    @After
    public void dropTheLink() {
        disconnect();
    }

    /** The app's statics outlive a test's application: each test starts as a fresh process would. */
    public static void freshStatics() {
        // Each static goes back to its zero value, so no manager, vehicle interface, live-data
        // flag or connected state carries over.
        BluetoothJ2534Manager.instance = null;
        AppConfig.vehicleInterface = null;
        AppConfig.liveDataActive = false;
        BaseActivity.connected = false;
    }

    /** Drops the dongle link, as leaving the app would, so that the next test connects afresh. */
    public static void disconnect() {
        // The null check covers tests that never created a manager.
        if (BluetoothJ2534Manager.instance != null)
            BluetoothJ2534Manager.instance.disconnect();
    }

    /** StartUpActivity for a logged-in user of this role. */
    static Activity startUp(String role) {
        // The role is stored before the launch because StartUpActivity acts on it as it starts; a
        // free_user is sent straight on to diagnostics.
        PrefsHelper.putString(AppHost.device(), "user_role", role);
        return AppHost.launch(StartUpActivity.class, new Intent());
    }

    /** From the start screen to diagnostics; the user picks the dongle listed; the app stops at the licence. */
    public static DiagnosticsActivity connectedHub(String role) {
        Activity start = startUp(role);
        start.findViewById(R.id.diagnosticsButtonId).performClick();
        DiagnosticsActivity hub = (DiagnosticsActivity) AppHost.next();
        // The wait is needed because the dongle list appears after the scan; the instanceof check
        // skips any earlier dialog of another type.
        AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);        // the dongles found
        assertTrue(AppHost.screen(hub).contains("DL-STANDIN"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The hub stops at the licence with this message, so the wait marks the end of the connect
        // attempt.
        AppHost.until(() -> AppHost.screen(hub).contains("Connection failed."));
        return hub;
    }

    /** The test's own step past PassThruUnlock, then the hub's step after it. */
    public static void readBehindTheLicence(DiagnosticsActivity hub) throws Exception {
        AppHost.dongle.unlockForTest();
        // j2534Of reaches the J2534 object behind the vehicle interface the connection stored,
        // which is why a connected hub is needed first.
        BleJ2534Test.setUnlocked(BleJ2534Test.j2534Of(AppConfig.vehicleInterface));
        hub.readVehicle();
        // settle(300) lets the read's replies arrive before the screen is inspected.
        AppHost.settle(300);
    }

    /** A tap on the list's row at this position. */
    public static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // One pixel inside the row's top-left corner, in list coordinates, so the touch lands on
        // that row and not its neighbour.
        float x = row.getLeft() + 1, y = row.getTop() + 1;
        // Down and up share one point with 50 ms between them, a short press the list takes as a
        // click; getChildAt counts attached children, so position is the row's place among those
        // currently laid out.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void startUpCopiesTheConfigurationOffersLoginAndDiagnosticsAndExitsOnTheSecondBack() throws Exception {
        Activity start = startUp("al_dealer");
        byte[] asset;
        // The asset is read whole and compared byte for byte with the copy StartUpActivity made in
        // the files directory.
        try (InputStream in = start.getAssets().open(AppConfig.assetFileName)) {
            asset = in.readAllBytes();
        }
        assertArrayEquals(asset, Files.readAllBytes(new File(start.getFilesDir(), AppConfig.assetFileName).toPath()));
        assertTrue(AppHost.screen(start).contains("Login\n  Diagnostics"));

        start.findViewById(R.id.loginButtonId).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(DiagnosticsActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this passes only when the extra is present and false.
        assertFalse(next.getBooleanExtra("is_nav_to_diagnostics", true));

        start = startUp("al_dealer");
        // The first back shows the toast; after 2.1 s a back only shows the prompt again instead
        // of exiting, and a back right after it finishes the activity.
        start.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        AppHost.waitApp(Duration.ofMillis(2100));
        start.onBackPressed();
        assertFalse(start.isFinishing());
        start.onBackPressed();
        assertTrue(start.isFinishing());

        // For free_user the start screen finishes itself; the default false means
        // is_nav_to_diagnostics must be set to true for the check to pass.
        start = startUp("free_user");
        next = shadowOf(start).getNextStartedActivity();
        assertTrue(start.isFinishing());
        assertEquals(DiagnosticsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_nav_to_diagnostics", false));
    }

    @Test
    public void theHubConnectsThePickedDongleAndBehindTheLicenceShowsVinAndDtcs() throws Exception {
        DiagnosticsActivity hub = connectedHub("al_dealer");
        assertTrue(AppHost.screen(hub).contains("Connection failed."));

        readBehindTheLicence(hub);
        String screen = AppHost.screen(hub);
        assertTrue(screen, screen.contains("EMS BOSCH - BSVI\nVIN: MST4ND1N000012345"));
        assertTrue(screen, screen.contains("P0087-00\n  Fuel rail pressure too low\n  P0234-13\n  Turbocharger overboost"));

        // Tapping row 1 stores its code as selectedDtc before the dictionary screen opens.
        tap(hub.findViewById(R.id.dtcList), 1);
        assertEquals("P0234-13", AppConfig.selectedDtc);
        assertEquals(DictionarySelectionActivity.class, AppHost.next().getClass());
    }

    @Test
    public void aBs4EcusCodeOpensItsDetail() throws Exception {
        DiagnosticsActivity hub = connectedHub("al_dealer");
        // Removing the engine and telematics ECUs from the vehicle leaves only the remaining ECUs
        // to answer, so the read shows the BS4 unit and its code.
        AppHost.dongle.vehicle.ecus.remove(AppHost.dongle.vehicle.engine.requestId);
        AppHost.dongle.vehicle.ecus.remove(AppHost.dongle.vehicle.telematics.requestId);
        readBehindTheLicence(hub);
        assertTrue(AppHost.screen(hub).contains("EDC 17\nVIN: MST4ND1N000012345"));

        tap(hub.findViewById(R.id.dtcList), 0);
        Activity detail = AppHost.next();
        assertEquals(DTCActivity.class, detail.getClass());
        assertTrue(AppHost.screen(detail).contains("P0100"));
    }
}
