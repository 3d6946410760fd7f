/*
 * Connects a J2534 protocol object and a native library to a Bluetooth LE device by writing their
 * outgoing bytes to one GATT characteristic over the connection GattHelper holds. SendRawData
 * reports each written buffer to the registered J2534Listener. The manager registers itself with
 * J2534 in the constructor and with the native library on the first connect. The J2534 object,
 * adapter, instance, listener, native library and context are static fields shared across the
 * process. BleScanner does the scanning, and a running scan is stopped before connecting.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.logging.LogTag;

import com.cydelia.j2534bleinterface.J2534;
import com.cydaria.sdknativecomponent.NativeCallback;
import com.cydaria.sdknativecomponent.NativeLib;

import java.util.UUID;

public class BluetoothJ2534Manager implements J2534.MyCallback,
        NativeCallback {
    public static J2534 j2534;
    public static BluetoothAdapter bluetoothAdapter;
    public static BluetoothJ2534Manager instance;
    public static J2534Listener callback;
    public static NativeLib nativeLib;
    static Context context;
    private BluetoothManager bluetoothManager = null;
    private BleScanner scanner = null;
    private GattHelper gattHelper = null;
    private J2534Device connectedDevice = null;
    private boolean scanning = false;
    private int state = 0;


    /**
     * Runs once, through getInstance. The context and listener go into static fields, so building
     * a second instance would overwrite them for the first one too.
     */
    public BluetoothJ2534Manager(Context context1, J2534Listener callback) {
        context = context1;
        BluetoothJ2534Manager.callback = callback;
        j2534 = new J2534();
        j2534.RegisterCallBack(this);
        // Without the BLE feature the adapter is not fetched, so scanner and gattHelper stay null
        // and isAvailable() reports false.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        if (bluetoothAdapter != null) {
            scanner = new BleScanner(bluetoothAdapter);
            // GattHelper receives copies of scanning and state as they are now (false and 0), so
            // later changes to these fields are not seen by it.
            gattHelper = new GattHelper(bluetoothAdapter, scanning, state, bluetoothManager);
        }
    }

    /**
     * The first call fixes the context; later calls only replace the listener once an instance
     * exists.
     */
    public static BluetoothJ2534Manager getInstance(Context context1, J2534Listener i) {
        if (instance == null)
            instance = new BluetoothJ2534Manager(context1, i);
        callback = i;
        return instance;
    }

    @Override
    public void SendRawData(byte[] data) {
        // Needs a connected gatt. If the service or characteristic is absent it returns without
        // logging or notifying the listener.
        BluetoothGattService service = gattHelper.gatt.getService(UUID.fromString("14839ac4-7d7e-415c-9a42-167340cf2339"));
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("8b00ace7-eb0b-49b0-bbe9-9aee0a26e1a3"));
            if (characteristic != null) {
                J2534.WriteLog("%time Tx: %data\r\n", data);
                // Payloads of up to 20 bytes go out in a single write whose result is not checked.
                if (data.length <= 20) {
                    characteristic.setValue(data);
                    gattHelper.gatt.writeCharacteristic(characteristic);
                    callback.onDataSent(data);
                } else {
                    // Larger payloads are written in 20-byte chunks, retrying each until accepted
                    int j;
                    // Example: 45 bytes give count = ceil(45/20) = 3 chunks of 20, 20 and 5 bytes,
                    // the last size being data.length - 40.
                    int count = (int) Math.ceil((double) data.length / 20);
                    for (int i = 0; i < count; i++) {
                        j = data.length - i * 20 > 20 ? 20 : data.length - i * 20;
                        byte[] buffer = new byte[j];
                        for (int z = 0; z < j; z++)
                            buffer[z] = data[((i * 20) + z)];
                        characteristic.setValue(buffer);
                        boolean result = false;
                        // This blocks the calling thread, sleeping 10 ms after every attempt
                        // including the accepted one, and reports a chunk to the listener only
                        // once it was accepted.
                        while (!result) {
                            result = gattHelper.gatt.writeCharacteristic(characteristic);
                            try {
                                Thread.sleep(10);
                            } catch (Exception e) {
                            }
                        }
                        callback.onDataSent(buffer);
                    }
                }
            }
        }
    }

    /**
     * Creates the J2534 object and the native library only when missing. The native library gets
     * the static context and this manager as its callback only on that first creation, which
     * routes onTxDataSent calls here. A null address keeps any earlier device, so the result is
     * still true after a previous successful connect.
     */
    public boolean connect(String address) {
        if (j2534 == null)
            j2534 = new J2534();
        if (nativeLib == null) {
            nativeLib = NativeLib.Companion.getInstance();

            nativeLib.PassThruSetContext(context);
            nativeLib.setCallback(this);
        }
        if (scanner.isScanning())
            setScan(false);
        if (address != null)
            connectedDevice = gattHelper.connect(address);
        return connectedDevice != null;
    }

    public void disconnect() {
        gattHelper.disconnect();
    }

    /**
     * Writes a hex string as raw bytes in one write, with no chunking and no onDataSent call. Each
     * pair of characters forms one byte; for example "1A" gives 1 << 4 | 0xA = 0x1A.
     */
    public void sendHex(String hex) {
        Log.d(LogTag.TAG, "SendRawData calling");
        BluetoothGattService service = gattHelper.gatt.getService(UUID.fromString("14839AC4-7D7E-415C-9A42-167340CF2339"));
        if (service == null)
            return;

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("8B00ACE7-EB0B-49B0-BBE9-9AEE0A26E1A3"));

        char[] hexarray = hex.toCharArray();

        byte[] bytearray = new byte[hexarray.length / 2];
        for (int i = 0, b = 0; i < hexarray.length; i++) {
            if (i % 2 == 0) {
                long n = (Long.parseLong(String.valueOf(hexarray[i]), 16));
                bytearray[b++] = (byte) (n << 4 | Long.parseLong(String.valueOf(hexarray[i + 1]), 16));
            }
        }

        int length = bytearray.length;
        for (int index = 0; index < length; ++index) {
            byte value = bytearray[index];
        }

        // Re-encodes the bytes as uppercase hex only for the debug log below.
        String convertedValue = "";
        for (int i = 0; i < length; i++) {
            convertedValue += String.format("%02X", bytearray[i]);
        }
        // Debug
        Log.d(LogTag.TAG, "Converted Value of onTxDataSent & Input to writeCharacteristic ==> ");
        Log.d(LogTag.TAG, convertedValue);
        characteristic.setValue(bytearray);
        gattHelper.gatt.writeCharacteristic(characteristic);
    }

    /**
     * Only stops the scanner when the adapter is off; nothing here turns the adapter on.
     */
    public void enableAdapter() {
        if (!bluetoothAdapter.isEnabled()) {
            scanner.stopScan();
        }
    }

    /**
     * The other methods dereference the adapter, scanner or helper without null checks, so callers
     * should check this first.
     */
    public boolean isAvailable() {
        return bluetoothAdapter != null;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    public void setScan(boolean enable) {
        // A false flag stops a running scan; a scan starts only when none is running, and the flag is
        // passed through to the scanner.
        if (!enable && scanner.isScanning())
            scanner.stopScan();
        if (isBluetoothEnabled() && !scanner.isScanning())
            scanner.startScan(enable);
    }

    public void setTimeout(long timeout) {
        scanner.setTimeout(timeout);
    }

    /**
     * Called by the native library once connect has registered this manager. The text must be hex
     * digit pairs, because sendHex parses it that way.
     */
    @Override
    public void onTxDataSent(String text) {
        Log.d(LogTag.TAG, "Received Text from onTxDataSent ==> " + text);
        sendHex(text);
    }
}
