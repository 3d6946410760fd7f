/*
 * Drives one GATT link through a fixed chain of callbacks: connectGatt, then service discovery
 * once connected, then enabling notifications, then onReady, which reports the link up to J2534
 * and the manager's listener. After that, every notification goes through onRx to both of them.
 * connect and the callbacks share the gatt and state fields. state becomes STATE_CONNECTED only in
 * onReady, and linkDown reports a drop to J2534 only from that state.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import app.logging.LogTag;

import com.cydelia.j2534bleinterface.J2534;

import java.util.UUID;

/**
 * GATT link to the dongle: connects, discovers the J2534 service, enables notifications and hands
 * every notification to J2534 and the manager's listener. The link counts as connected once
 * notifications are enabled.
 */
public class GattHelper {
    private static final UUID SERVICE = UUID.fromString("14839ac4-7d7e-415c-9a42-167340cf2339");
    private static final UUID WRITE_CHARACTERISTIC = UUID.fromString("8b00ace7-eb0b-49b0-bbe9-9aee0a26e1a3");
    /**
     * The standard client characteristic configuration descriptor; writing the enable value to it
     * asks the peripheral to send notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public BluetoothGatt gatt;
    private final BluetoothAdapter adapter;
    /** Follows the link: BluetoothProfile.STATE_CONNECTED once notifications are on. */
    private int state;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Discovery is requested at once; the link is not reported ready until
                // notifications are enabled.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                g.close();
                // This callback comes from a link that connect has since replaced. connect already
                // ran linkDown for it, so clearing gatt here would drop the new link.
                if (g != gatt)
                    return;
                gatt = null;
                linkDown();
                BluetoothJ2534Manager.callback.onProgress(0, 3);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE);
            BluetoothGattCharacteristic notify = service == null ? null : notifyCharacteristic(service);
            // A failed discovery, a missing service or characteristic, or a refused local enable
            // all end in disconnect. The STATE_DISCONNECTED callback that follows then closes the
            // link.
            if (status != BluetoothGatt.GATT_SUCCESS || notify == null || !g.setCharacteristicNotification(notify, true)) {
                Log.d(LogTag.TAG, "J2534 service not usable, status " + status);
                g.disconnect();
                return;
            }
            BluetoothGattDescriptor cccd = notify.getDescriptor(CLIENT_CONFIG);
            // Without the descriptor there is nothing to write, so the link is taken as ready
            // straight away.
            if (cccd == null) {
                onReady();
                return;
            }
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(cccd);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // The state check lets only the first configuration-descriptor write bring the link
            // up, so onConnected is sent at most once per link.
            if (CLIENT_CONFIG.equals(descriptor.getUuid()) && state != BluetoothProfile.STATE_CONNECTED)
                onReady();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            onRx(value);
        }

        // This is the form without a value argument, used on older platform versions; the bytes
        // are read from the characteristic instead.
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onRx(characteristic.getValue());
        }
    };

    /**
     * The state passed in is where linkDown's check starts. Passing STATE_CONNECTED would make the
     * first linkDown report a disconnect to J2534.
     */
    public GattHelper(BluetoothAdapter adapter, boolean scanning, int state, BluetoothManager manager) {
        this.adapter = adapter;
        this.state = state;
    }

    /**
     * Starts connecting and returns at once; the listener hears onConnected when the link is
     * ready. A previous link is closed first, without a callback.
     */
    public J2534Device connect(String address) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        if (gatt != null) {
            gatt.close();
            gatt = null;
            linkDown();
        }
        // The state stays STATE_CONNECTING until onReady; a replaced link has already been
        // reported down just above.
        state = BluetoothProfile.STATE_CONNECTING;
        gatt = device.connectGatt(BluetoothJ2534Manager.context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        return gatt == null ? null : new J2534Device();
    }

    public void disconnect() {
        if (gatt != null)
            gatt.disconnect();
    }

    /** The characteristic in the service that notifies; the write characteristic if none does. */
    private static BluetoothGattCharacteristic notifyCharacteristic(BluetoothGattService service) {
        // Takes the first characteristic, in the service's order, whose properties include notify.
        // The fallback may itself be null, which onServicesDiscovered treats as unusable.
        for (BluetoothGattCharacteristic c : service.getCharacteristics())
            if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0)
                return c;
        return service.getCharacteristic(WRITE_CHARACTERISTIC);
    }

    /** Tells J2534 the link is gone, if it had been told the link was up. */
    private void linkDown() {
        if (state == BluetoothProfile.STATE_CONNECTED)
            J2534.onConnectionChange(BluetoothProfile.STATE_DISCONNECTED);
        state = BluetoothProfile.STATE_DISCONNECTED;
    }

    private void onReady() {
        state = BluetoothProfile.STATE_CONNECTED;
        J2534.onConnectionChange(BluetoothProfile.STATE_CONNECTED);
        BluetoothJ2534Manager.callback.onProgress(0, 2);
        BluetoothJ2534Manager.callback.onConnected();
    }

    private void onRx(byte[] value) {
        if (value == null)
            return;
        // J2534 gets each notification's bytes before the listener does.
        J2534.onRecieveData(value);
        BluetoothJ2534Manager.callback.onRxData(value);
    }
}
