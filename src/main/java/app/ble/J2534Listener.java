/*
 * Callbacks set on BluetoothJ2534Manager, which calls onDataSent after each write in SendRawData;
 * StringPair holds two public strings.
 */
package app.ble;

import java.util.ArrayList;

public interface J2534Listener {
    void onStateChanged(boolean enabled);

    void onDevicesFound(ArrayList<StringPair> result);

    void onConnected();

    void onDataSent(byte[] b);

    void onRxData(byte[] dataBytes);

    void onProgress(int p, int max);

    class StringPair {
        public String first;
        public String second;
    }
}
