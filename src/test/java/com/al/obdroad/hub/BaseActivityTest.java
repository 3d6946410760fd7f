/*
 * Tests what BaseActivity gives every screen and the BS4 ECU session, reaching screens through
 * HubTest's helpers and AppHost. Each test starts from reset statics and drops the dongle link
 * afterwards. The private helpers open the arc menu, read its item labels from content
 * descriptions, tap an item, pick rows of the choice dialogs it opens, and return the class of the
 * screen started. The tests use them to check each role's menu, logout from settings, the
 * rooted-device dialog, the permission re-request loop, and a session that fails without a key and
 * then decodes a trouble-code frame once unlocked.
 */
package com.al.obdroad.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.R;
import com.al.obdroad.activity.BaseActivity;
import com.al.obdroad.activity.ContactUsActivity;
import com.al.obdroad.activity.DiagnosticsActivity;
import com.al.obdroad.activity.DictionarySelectionActivity;
import com.al.obdroad.activity.ErrorDictActivity;
import com.al.obdroad.activity.LiveDataBs6Activity;
import com.al.obdroad.activity.LoginEdiagnosActivity;
import com.al.obdroad.activity.RegisterActivity;
import com.al.obdroad.activity.SettingsActivity;
import com.al.obdroad.activity.StartUpActivity;
import com.al.obdroad.activity.TroubleCodeActivity;
import com.bvapp.arcmenulibrary.ArcMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ble.BleJ2534Test;
import app.ble.BluetoothJ2534Manager;
import prefs.PrefsHelper;
import stubs.host.AppHost;

/** Jobs 3 and 4: what BaseActivity gives every screen, and the BS4 ECU session. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Without this reset a manager, vehicle interface or connected flag from the previous test
     * would still be in the statics.
     */
    @Before
    public void freshProcess() {
        HubTest.freshStatics();
    }

    /**
     * Dropping the link here means the next test's hub must connect again instead of finding a
     * live one.
     */
    @After
    public void dropTheLink() {
        HubTest.disconnect();
    }

    /** The hub as a logged-in user of this role reaches it from the start screen. */
    private static DiagnosticsActivity hub(String role) {
        // For some roles StartUpActivity finishes itself and has already started the hub (HubTest
        // shows this for free_user), so the login tap is only needed while it is still open.
        Activity start = HubTest.startUp(role);
        if (!start.isFinishing())
            start.findViewById(R.id.loginButtonId).performClick();
        // AppHost.next() is taken as the hub the start screen just launched; the cast fails if
        // another screen came next.
        return (DiagnosticsActivity) AppHost.next();
    }

    /** The arc menu's items, opened by a tap on its button. */
    private static List<View> menu(Activity screen) {
        // The toggle is clicked only when the menu is collapsed, so calling this twice in a row
        // never shuts it; child 1 of the ArcMenu is taken as its button.
        ArcMenu arc = screen.findViewById(R.id.arc_menu);
        if (!arc.isExpanded())
            arc.getChildAt(1).performClick();
        // Child 0 holds one row per item and the last child of each row is the tappable item, so
        // the list comes back in display order.
        ViewGroup rows = (ViewGroup) arc.getChildAt(0);
        List<View> items = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            items.add(row.getChildAt(row.getChildCount() - 1));
        }
        return items;
    }

    private static String labels(Activity screen) {
        List<String> labels = new ArrayList<>();
        for (View item : menu(screen))
            labels.add(item.getContentDescription().toString());
        // List.toString gives the bracketed, comma-joined form the tests compare, e.g. [Settings,
        // Diagnostics, Contact].
        return labels.toString();
    }

    /** Taps the menu item; then picks the given rows of the choice dialogs it opens; returns the screen started. */
    private static Class<?> open(Activity screen, String label, int... choices) {
        // Every item whose content description equals the label is clicked; a label with no match
        // clicks nothing, and the result is then whatever AppHost.next() gives, possibly null.
        for (View item : menu(screen))
            if (label.contentEquals(item.getContentDescription()))
                item.performClick();
        // Each choice goes to the newest dialog, so choices are listed in the order the dialogs
        // open: open(hub, "Emission", 0, 1) picks row 0 of the first dialog and then row 1 of the
        // dialog that row opens.
        for (int choice : choices) {
            ListView list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            list.performItemClick(list.getChildAt(choice), choice, choice);
        }
        Activity next = AppHost.next();
        return next == null ? null : next.getClass();
    }

    /**
     * Menus grow with the role: free_user shows three items, al_trained_user adds Emission,
     * al_dealer and al_service_eng add Live Data, and al_service_eng shows Register only once
     * is_register_access is set.
     */
    @Test
    public void eachRolesArcMenuShowsItsItemsAndEachOpensItsScreen() {
        DiagnosticsActivity hub = hub("free_user");
        assertEquals("[Settings, Diagnostics, Contact]", labels(hub));
        assertEquals(SettingsActivity.class, open(hub, "Settings"));
        assertEquals(DiagnosticsActivity.class, open(hub, "Diagnostics"));
        assertEquals(ContactUsActivity.class, open(hub, "Contact"));

        hub = hub("al_trained_user");
        assertEquals("[Settings, Diagnostics, Emission, Contact]", labels(hub));
        // For al_trained_user both Emission choices at row 0 lead to ErrorDictActivity, while
        // al_dealer's row 1 and al_service_eng's rows 0 then 1 lead to
        // DictionarySelectionActivity.
        assertEquals(ErrorDictActivity.class, open(hub, "Emission", 0, 0));
        assertEquals(ContactUsActivity.class, open(hub, "Contact"));

        hub = hub("al_dealer");
        assertEquals("[Settings, Live Data, Diagnostics, Emission, Contact]", labels(hub));
        assertEquals(SettingsActivity.class, open(hub, "Settings"));
        // the first tap in a process and a later one
        assertEquals(LiveDataBs6Activity.class, open(hub, "Live Data"));
        assertEquals(LiveDataBs6Activity.class, open(hub, "Live Data"));
        assertEquals(DiagnosticsActivity.class, open(hub, "Diagnostics"));
        assertEquals(DictionarySelectionActivity.class, open(hub, "Emission", 1));
        assertEquals(ContactUsActivity.class, open(hub, "Contact"));

        hub = hub("al_service_eng");
        assertEquals("[Settings, Live Data, Diagnostics, Emission, Contact]", labels(hub));
        assertEquals(ContactUsActivity.class, open(hub, "Contact"));
        // The flag is set on the current hub's preferences and a new hub is then opened; it is
        // that new hub's menu that carries Register.
        PrefsHelper.putBoolean(hub, "is_register_access", true);
        hub = hub("al_service_eng");
        assertEquals("[Settings, Live Data, Diagnostics, Emission, Register, Contact]", labels(hub));
        assertEquals(DictionarySelectionActivity.class, open(hub, "Emission", 0, 1));
        assertEquals(RegisterActivity.class, open(hub, "Register"));
        assertEquals(ContactUsActivity.class, open(hub, "Contact"));
    }

    @Test
    public void logoutFromSettingsEndsTheSessionAndOpensLogin() {
        // A logged-in session is seeded so the checks below can see logout clear each value.
        Context app = AppHost.device();
        PrefsHelper.putBoolean(app, "is_logged_in", true);
        PrefsHelper.putString(app, "user_mobile_num", "9876543210");
        PrefsHelper.putBoolean(app, "is_register_access", true);
        DiagnosticsActivity hub = hub("al_service_eng");
        for (View item : menu(hub))
            if ("Settings".contentEquals(item.getContentDescription()))
                item.performClick();
        Activity settings = AppHost.next();
        // Row 2 of the settings list is tapped and its confirm dialog accepted; settle(0) runs the
        // resulting work before the checks.
        HubTest.tap((RecyclerView) settings.findViewById(R.id.settings_list), 2);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(0);

        assertTrue(settings.isFinishing());
        // Defaults opposite to the expected values are passed, so a key that was only removed
        // would return its default and fail: these pass only when logout wrote false and an empty
        // number.
        assertFalse(PrefsHelper.getBoolean(app, "is_logged_in", true));
        assertEquals("", PrefsHelper.getString(app, "user_mobile_num", null));
        assertFalse(PrefsHelper.getBoolean(app, "is_register_access", true));
        assertEquals(LoginEdiagnosActivity.class, AppHost.next().getClass());
    }

    @Test
    public void aRootedBuildShowsTheRootDialogConnectsNothingAndCloses() {
        PrefsHelper.putString(AppHost.device(), "user_role", "al_dealer");
        // Build tags of test-keys are set before launch, so StartUpActivity shows the root dialog
        // as it starts.
        ShadowBuild.setTags("test-keys");
        BaseActivity start = AppHost.launch(StartUpActivity.class, new Intent());
        androidx.appcompat.app.AlertDialog root = (androidx.appcompat.app.AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertTrue(root.isShowing());
        assertEquals("This device is rooted. You can't use this app.",
                ((TextView) root.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // passThru stays null while the root dialog is up, showing nothing was connected.
        assertNull(start.passThru);
        root.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(0);
        assertTrue(start.isFinishing());
    }

    @Test
    public void deniedPermissionsAreAskedAgainAndOnceGrantedTheDongleManagerStarts() {
        Application app = AppHost.device();
        // Only the two Bluetooth permissions are denied; the result arrays below carry five
        // entries to match what the activity requested.
        String[] bluetooth = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        shadowOf(app).denyPermissions(bluetooth);
        PrefsHelper.putString(app, "user_role", "al_dealer");
        BaseActivity start = AppHost.launch(StartUpActivity.class, new Intent());
        assertEquals(13, shadowOf(start).getLastRequestedPermission().requestCode);
        assertNull(start.passThru);

        String[] asked = shadowOf(start).getLastRequestedPermission().requestedPermissions;
        // Entries 2 and 3 are denied and the rest carry 0, which is PERMISSION_GRANTED; that alone
        // brings up the prompt to accept all permissions.
        int[] denied = {0, 0, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, 0};
        start.onRequestPermissionsResult(13, asked, denied);
        AppHost.settle(100);
        assertTrue(AppHost.screen(start).contains("Please accept all permission to proceed"));
        ArrayList<View> accept = new ArrayList<>();
        // The last view whose text matches ACCEPT is taken as the prompt's button; assertNotSame
        // on the request record shows a second request was made, and the next check shows it asks
        // for the same list.
        start.getWindow().getDecorView().findViewsWithText(accept, "ACCEPT", View.FIND_VIEWS_WITH_TEXT);
        Object first = shadowOf(start).getLastRequestedPermission();
        accept.get(accept.size() - 1).performClick();
        assertNotSame(first, shadowOf(start).getLastRequestedPermission());
        assertEquals(Arrays.asList(asked), Arrays.asList(shadowOf(start).getLastRequestedPermission().requestedPermissions));

        // With the Bluetooth permissions granted and a five-entry all-granted result, the activity
        // goes on to set passThru.
        shadowOf(app).grantPermissions(bluetooth);
        start.onRequestPermissionsResult(13, asked, new int[5]);
        assertNotNull(start.passThru);
    }

    @Test
    public void theBs4SessionWithoutKeyFailsOnBothEcusAndACodeFrameReadBehindTheLicenceIsDecoded() throws Exception {
        final DiagnosticsActivity hub = HubTest.connectedHub("al_dealer");
        final List<String> heard = new ArrayList<>();
        // The receiver records each broadcast action matching the filter, so the list shows how
        // many times the connection was announced.
        LocalBroadcastManager.getInstance(hub).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("connected_with_dawnlaw"));
        // connectEcu runs on a separate thread that is joined with a 30-second cap; settle(0)
        // afterwards runs pending work before the ECU, broadcasts and toast are checked.
        Thread session = new Thread(() -> hub.connectEcu("18DAFA00", "18DA00FA", 250000));
        session.start();
        session.join(30000);
        AppHost.settle(0);
        assertEquals(103, hub.getSelectedEcu());
        assertEquals(Arrays.asList("connected_with_dawnlaw"), heard);
        assertEquals("Connection failed.", ShadowToast.getTextOfLatestToast());

        // Both the dongle and the manager's J2534 object are unlocked, the same two steps
        // HubTest.readBehindTheLicence takes.
        AppHost.dongle.unlockForTest();
        BleJ2534Test.setUnlocked(BluetoothJ2534Manager.j2534);
        // The && chain stops at the first false call, so a failing step skips the later ones and
        // the assertion fails.
        assertTrue(hub.connectChannel() && hub.setConfigParam(500000) && hub.startMsgFilter("000007E8", "000007E0"));
        assertTrue(hub.sendRequest("000007E01800FF00"));
        // settle(300) gives the reply time to arrive before one message is read; that read starts
        // TroubleCodeActivity with the decoded codes as a string-list extra.
        AppHost.settle(300);
        hub.readMessages(1);
        Intent codes = shadowOf(hub).getNextStartedActivity();
        assertEquals(TroubleCodeActivity.class.getName(), codes.getComponent().getClassName());
        assertEquals(Arrays.asList("P0100", "P0335"), codes.getStringArrayListExtra("message_trouble_code"));
    }
}
