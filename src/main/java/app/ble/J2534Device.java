package app.ble;

/**
 * The dongle a GATT connection was opened to: BluetoothJ2534Manager only asks whether there is one.
 */
public class J2534Device {
}
