/*
 * Robolectric tests for the Bluetooth adapter picker and the expert screen. Before each test,
 * HubTest.freshStatics clears static state. After each test, the hub link is dropped,
 * AppConfig.serverUrl is emptied and BluetoothDeviceAdapter's static selection is reset, because
 * all of these outlive a single activity and would otherwise leak into the next test. The picker
 * test seeds two bonded devices, clicks one radio button, and checks that the address reaches
 * AppConfig and ObdDiagnostics' static device and socket. The expert test watches toasts for
 * unlock and VIN write, then reads the new VIN back on the hub screen.
 */
package com.al.obdroad.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;


import com.al.obdroad.R;
import com.al.obdroad.activity.BluetoothActivity;
import com.al.obdroad.activity.DiagnosticsActivity;
import com.al.obdroad.activity.ExpertActivity;
import com.al.obdroad.hub.HubTest;
import com.al.obdroad.livedata.LiveDataTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import app.sync.ObdDiagnostics;
import app.ui.adapters.BluetoothDeviceAdapter;
import config.AppConfig;
import stubs.elm.ElmStandIn;
import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    /**
     * The address the shadow adapter hands out; it is also the text used to look up the radio
     * button in the list.
     */
    private static final String ELM = ElmStandIn.ADDRESS;

    @Before
    public void freshProcess() {
        HubTest.freshStatics();
    }

    @After
    public void dropTheLinkAndThePick() throws Exception {
        // Disconnecting first means a hub left connected by one test cannot answer the next one.
        HubTest.disconnect();
        AppConfig.serverUrl = "";
        // The selection lives in static fields, so it is reset by reflection: selectedButton to
        // null and selectedPosition to -1. Field.set takes null as the target because the fields
        // are static.
        for (String name : new String[]{"selectedButton", "selectedPosition"}) {   // static: shared by every list
            Field f = BluetoothDeviceAdapter.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("selectedButton") ? null : (Object) (-1));
        }
    }

    @Test
    public void pickingAPairedAdapterStoresItsAddressAndOpensItsSocket() throws Exception {
        AppHost.device();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getRemoteDevice builds a device for the address, and the shadow gives it the name that
        // the list row shows.
        BluetoothDevice elm = adapter.getRemoteDevice(ELM);
        shadowOf(elm).setName(ElmStandIn.NAME);
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset");
        // Only bonded devices are listed, so the headset checks that a second, unrelated device
        // appears next to the ELM.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(elm, headset)));

        Activity screen = AppHost.launch(BluetoothActivity.class, new Intent());
        String shown = AppHost.screen(screen);
        // A row shows the name, a newline, two spaces and then the address, so the text must match
        // that layout exactly.
        assertTrue(shown, shown.contains(ElmStandIn.NAME + "\n  " + ELM) && shown.contains("Headset"));
        RadioButton pick = LiveDataTest.radioOf(screen, ELM);
        // Nothing starts checked, because teardown reset the shared selection to -1.
        assertTrue(!pick.isChecked());
        pick.performClick();

        // The one click stores the address in AppConfig.serverUrl and sets ObdDiagnostics' static
        // device and socket, read back here by reflection.
        assertEquals(ELM, AppConfig.serverUrl);
        assertEquals(ELM, ((BluetoothDevice) field(ObdDiagnostics.class, "device")).getAddress());
        assertTrue(field(ObdDiagnostics.class, "socket") instanceof BluetoothSocket);   // the SPP socket to connect

        // Back on the screen later, the stored adapter is the one shown as chosen.
        screen = AppHost.launch(BluetoothActivity.class, new Intent());
        // A fresh launch takes the stored choice and checks that row's radio button.
        assertTrue(LiveDataTest.radioOf(screen, ELM).isChecked());
    }

    @Test
    public void expertScreenUnlockStaysLockedAndWriteVinWritesTheTypedVinToTheHubsEcu() throws Exception {
        DiagnosticsActivity hub = HubTest.connectedHub("al_dealer");           // stops at the unlock

        Activity expert = AppHost.launch(ExpertActivity.class, new Intent());
        // The count is captured before the click, so the wait ends only on a toast this click
        // produced and not on an older one.
        int toasts = ShadowToast.shownToastCount();
        expert.findViewById(R.id.btn_unlock).performClick();
        AppHost.until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Unlock failed", ShadowToast.getTextOfLatestToast());   // opened again; the app holds no licence key

        HubTest.readBehindTheLicence(hub);                                    // the test's own step past the unlock
        ((EditText) expert.findViewById(R.id.edt_vin_number)).setText("MATWRITE0N0000123");
        // A new baseline is taken, because the unlock toast already raised the count.
        int before = ShadowToast.shownToastCount();
        expert.findViewById(R.id.btn_vin_write).performClick();
        AppHost.until(() -> ShadowToast.shownToastCount() > before);
        assertEquals("VIN written.", ShadowToast.getTextOfLatestToast());
        // The hub reads again so the VIN written through the expert screen shows up, and the 300
        // ms settle lets that asynchronous read finish.
        hub.readVehicle();                                                    // the hub's next read
        AppHost.settle(300);
        assertTrue(AppHost.screen(hub), AppHost.screen(hub).contains("EMS BOSCH - BSVI\nVIN: MATWRITE0N0000123"));
    }

    /**
     * Reads a static field (get with a null target) whatever its access; a renamed field fails
     * with NoSuchFieldException rather than a wrong value.
     */
    private static Object field(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
