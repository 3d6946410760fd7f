/*
 * Runs one BLE scan at a time through the adapter's LE scanner and reports each result as a
 * one-element device list to the manager's callback. A per-scan set of addresses makes sure each
 * device is reported only once. A main-thread Handler can end the scan after the configured delay.
 * startScan and stopScan share the scanning flag and that pending stop.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * BLE scan for dongles. Each named device seen for the first time in a scan is reported to
 * BluetoothJ2534Manager.callback; the scan stops by itself after the timeout, if one is set.
 */
public class BleScanner {
    private final BluetoothAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Addresses already reported in the current scan; cleared only by a startScan that actually
     * starts a scan.
     */
    private final Set<String> seen = new HashSet<>();
    private boolean scanning = false;
    /**
     * Milliseconds before a started scan stops itself; zero or less means it runs until stopScan.
     * It is read at start time, so a change applies to the next scan.
     */
    private long timeout = 0;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String name = result.getDevice().getName();
            String address = result.getDevice().getAddress();
            // Nameless results are dropped before their address is added, so a device first seen
            // without a name can still be reported once a later result carries one.
            if (name == null || !seen.add(address))
                return;
            J2534Listener.StringPair pair = new J2534Listener.StringPair();
            pair.first = name;
            pair.second = address;
            ArrayList<J2534Listener.StringPair> found = new ArrayList<>();
            found.add(pair);
            // With no callback set, the address has still been added to seen, so that device is
            // not reported later in the same scan.
            if (BluetoothJ2534Manager.callback != null)
                BluetoothJ2534Manager.callback.onDevicesFound(found);
        }
    };

    private final Runnable stopper = this::stopScan;

    public BleScanner(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void startScan(boolean enable) {
        if (!enable) {
            stopScan();
            return;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // With no LE scanner, or with a scan already running, this returns early, so a repeated
        // start keeps the existing seen set and timer.
        if (scanner == null || scanning)
            return;
        seen.clear();
        scanning = true;
        scanner.startScan(scanCallback);
        if (timeout > 0)
            handler.postDelayed(stopper, timeout);
    }

    public void stopScan() {
        // The pending timer is removed even when idle, so a stop left over from an earlier scan
        // cannot end a later one.
        handler.removeCallbacks(stopper);
        if (!scanning)
            return;
        scanning = false;
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null)
            scanner.stopScan(scanCallback);
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
