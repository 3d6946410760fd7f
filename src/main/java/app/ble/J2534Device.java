package app.ble;

/**
 * The dongle a GATT connection was opened to.
 */
public class J2534Device {
    public final String address;
    public final String name;

    public J2534Device(String address, String name) {
        this.address = address;
        this.name = name;
    }
}
