/*
 * Holds only a constant; GattHelper tags its debug log lines with it.
 */
package app.logging;

/**
 * Log tag of the BLE link to the J2534 dongle.
 */
public class LogTag {
    public static final String TAG = "BleJ2534";
}
