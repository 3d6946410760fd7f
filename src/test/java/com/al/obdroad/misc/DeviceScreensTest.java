package com.al.obdroad.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.al.obdroad.R;
import com.al.obdroad.activity.BaseActivity;
import com.al.obdroad.activity.BluetoothActivity;
import com.al.obdroad.activity.DiagnosticsActivity;
import com.al.obdroad.activity.ExpertActivity;
import com.al.obdroad.activity.StartUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import app.ble.BleJ2534Test;
import app.ble.BluetoothJ2534Manager;
import app.sync.ObdDiagnostics;
import app.ui.adapters.BluetoothDeviceAdapter;
import config.AppConfig;
import prefs.PrefsHelper;
import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    private static final String ELM = "00:1D:A5:68:98:8B";

    /** The app's statics outlive a test's application: each test starts as a fresh process would. */
    @Before
    public void freshProcess() {
        BluetoothJ2534Manager.instance = null;
        AppConfig.vehicleInterface = null;
        BaseActivity.connected = false;
    }

    @After
    public void dropTheLinkAndThePick() throws Exception {
        if (BluetoothJ2534Manager.instance != null)
            BluetoothJ2534Manager.instance.disconnect();
        AppConfig.serverUrl = "";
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
        BluetoothDevice elm = adapter.getRemoteDevice(ELM);
        shadowOf(elm).setName("OBDII");
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(elm, headset)));

        Activity screen = AppHost.launch(BluetoothActivity.class, new Intent());
        String shown = AppHost.screen(screen);
        assertTrue(shown, shown.contains("OBDII\n  " + ELM) && shown.contains("Headset"));
        RadioButton pick = radioOf(screen, ELM);
        assertTrue(!pick.isChecked());
        pick.performClick();

        assertEquals(ELM, AppConfig.serverUrl);
        assertEquals(ELM, ((BluetoothDevice) field(ObdDiagnostics.class, "device")).getAddress());
        assertTrue(field(ObdDiagnostics.class, "socket") instanceof BluetoothSocket);   // the SPP socket to connect

        // Back on the screen later, the stored adapter is the one shown as chosen.
        screen = AppHost.launch(BluetoothActivity.class, new Intent());
        assertTrue(radioOf(screen, ELM).isChecked());
    }

    @Test
    public void expertScreenUnlockStaysLockedAndWriteVinFillsTheEcusVin() throws Exception {
        PrefsHelper.putString(AppHost.device(), "user_role", "al_dealer");
        AppHost.launch(StartUpActivity.class, new Intent()).findViewById(R.id.diagnosticsButtonId).performClick();
        Activity hub = AppHost.next();
        until(() -> ShadowDialog.getLatestDialog() != null);                   // the dongles found
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        until(() -> AppHost.screen(hub).contains(hub.getString(R.string.connectionFailed)));   // stops at the unlock

        Activity expert = AppHost.launch(ExpertActivity.class, new Intent());
        int toasts = ShadowToast.shownToastCount();
        expert.findViewById(R.id.btn_unlock).performClick();
        until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Unlock failed", ShadowToast.getTextOfLatestToast());   // opened again; the app holds no licence key

        AppHost.dongle.unlockForTest();                                       // the test's own step past the unlock
        BleJ2534Test.setUnlocked(j2534Of(AppConfig.vehicleInterface));
        ((DiagnosticsActivity) hub).readVehicle();
        EditText vin = expert.findViewById(R.id.edt_vin_number);
        expert.findViewById(R.id.btn_vin_write).performClick();
        until(() -> vin.length() > 0);
        assertEquals(AppHost.dongle.vehicle.engine.vin, vin.getText().toString());
    }

    private static void until(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
            AppHost.settle(50);
        assertTrue(condition.getAsBoolean());
    }

    private static RadioButton radioOf(Activity screen, String address) {
        ViewGroup list = screen.findViewById(R.id.bluetooth_device_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (address.equals(((TextView) row.findViewById(R.id.bluetoothAddress)).getText().toString()))
                return row.findViewById(R.id.bluetoothSelect);
        }
        throw new AssertionError("no row for " + address);
    }

    private static Object field(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /** The J2534 object that the VehicleInterface's own J2534VehicleManager made. */
    private static Object j2534Of(Object o) throws Exception {
        for (String name : new String[]{"vehicleInterfaceHelper", "iecuCommunication", "ij2534VehicleInterfaceManager", "j2534_obj"}) {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            o = f.get(o);
        }
        return o;
    }
}
