package stubs.dongle;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * STAND-IN (test code): the BLE J2534 dongle "DL-STANDIN", with the vehicle of VehicleStandIn
 * behind it. It sits behind Robolectric's Bluetooth shadows: it advertises to the LE scanner,
 * accepts the GATT connection, offers service 14839ac4 with the write characteristic 8b00ace7
 * and a notify characteristic of its own, reads the J2534 frames the app writes (STX, CMD, LEN,
 * LEN bytes, checksum) and answers them by notification in 20-byte pieces: command replies, and
 * for each vehicle message (one WRITEMSGS frame, or a long one's pieces joined) the ECU's answer
 * as one READMSGS frame, when a flow-control filter covers the request ID and the answer's ID
 * passes that filter.
 * It refuses every unlock: only a test's own call to unlockForTest() lets channels connect.
 */
public class DongleStandIn {
    public static final String NAME = "DL-STANDIN";
    public static final String ADDRESS = "00:1B:DC:00:45:01";
    static final UUID SERVICE = UUID.fromString("14839ac4-7d7e-415c-9a42-167340cf2339");
    static final UUID WRITE = UUID.fromString("8b00ace7-eb0b-49b0-bbe9-9aee0a26e1a3");
    static final UUID NOTIFY = UUID.fromString("8b00ace8-eb0b-49b0-bbe9-9aee0a26e1a3");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final int OPEN = 0x10, UNLOCK = 0x11, CLOSE = 0x20, CONNECT = 0x30, DISCONNECT = 0x40,
            READMSGS = 0x50, WRITEMSGS = 0x60, START_FILTER = 0xA0, STOP_FILTER = 0xB0, IOCTL = 0xF0;
    static final int ERR_INVALID_IOCTL_ID = 0x0F, ERR_PROTOCOL_NOT_CONNECTED = 0x33, ERR_UNLOCK_FAILED = 0xA1;

    public final VehicleStandIn vehicle = new VehicleStandIn();
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "dongle-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final ByteArrayOutputStream input = new ByteArrayOutputStream();
    /** The data of a message over 20 bytes, which the app writes in pieces. */
    private final ByteArrayOutputStream longMessage = new ByteArrayOutputStream();
    private final Random random = new Random();
    private final List<long[]> filters = new ArrayList<>(); // {mask, pattern, flow-control ID}
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private boolean open, unlocked, connected;

    /** Puts the dongle in range: BLE on, the adapter enabled, the device advertising. */
    public static DongleStandIn install(Context context) {
        DongleStandIn dongle = new DongleStandIn();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(dongle::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, SystemClock.elapsedRealtimeNanos()));
        return dongle;
    }

    /** The test's own unlock: the only way past the licence. */
    public synchronized void unlockForTest() {
        unlocked = true;
    }

    private void accept(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic n = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        n.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(n);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(n);
        synchronized (this) {
            gatt = newGatt;
            notify = n;
            app = shadow.getGattCallback();
        }
        shadow.setGattCallback(new Relay(app));
        radio.execute(() -> shadow.notifyConnection(ADDRESS));
    }

    /** Passes the shadow's callbacks on to the app, taking the bytes written to 8b00ace7. */
    private class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback to;

        Relay(BluetoothGattCallback to) {
            this.to = to;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED)
                reset();
            to.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            to.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            to.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (WRITE.equals(c.getUuid()))
                received(c.getValue());
            to.onCharacteristicWrite(g, c, status);
        }
    }

    private synchronized void reset() {
        open = unlocked = connected = false;
        filters.clear();
        input.reset();
    }

    /** Collects written bytes and handles each complete frame whose checksum is right. */
    private synchronized void received(byte[] bytes) {
        input.write(bytes, 0, bytes.length);
        byte[] b = input.toByteArray();
        int at = 0;
        while (b.length - at >= 3) {
            if (b[at] != 0x02) {
                at++;
                continue;
            }
            int end = at + (b[at + 2] & 0xFF) + 4;
            if (end > b.length)
                break;
            byte[] frame = Arrays.copyOfRange(b, at, end);
            if (checksum(frame, frame.length - 1) == frame[frame.length - 1])
                handle(frame);
            at = end;
        }
        input.reset();
        input.write(b, at, b.length - at);
    }

    private void handle(byte[] f) {
        int cmd = f[1] & 0xFF;
        switch (cmd) {
            case OPEN:
                open = true;
                unlocked = connected = false;
                filters.clear();
                byte[] reply;
                do {
                    byte[] seed = new byte[16];
                    random.nextBytes(seed);
                    byte[] body = new byte[21];
                    body[1] = 0x01; // firmware 1.0.0.0
                    System.arraycopy(seed, 0, body, 5, 16);
                    reply = frame(OPEN, body);
                } while (!passesReceiver(reply));
                send(reply);
                break;
            case UNLOCK:
                send(frame(UNLOCK, new byte[]{(byte) ERR_UNLOCK_FAILED}));
                break;
            case CLOSE:
                open = unlocked = connected = false;
                filters.clear();
                send(frame(CLOSE, new byte[]{0}));
                break;
            case CONNECT:
                connected = open && unlocked;
                send(frame(CONNECT, new byte[]{(byte) (connected ? 0 : ERR_UNLOCK_FAILED)}));
                break;
            case DISCONNECT:
                connected = false;
                filters.clear();
                send(frame(DISCONNECT, new byte[]{0}));
                break;
            case START_FILTER:
                if (connected) {
                    int mask = 9, pattern = 9 + (f[7] & 0xFF), flow = 9 + (f[8] & 0xFF);
                    filters.add(new long[]{id(f, mask + 10), id(f, pattern + 10), id(f, flow + 10)});
                }
                send(frame(START_FILTER, new byte[]{(byte) (connected ? 0 : ERR_PROTOCOL_NOT_CONNECTED)}));
                break;
            case STOP_FILTER:
                filters.clear();
                send(frame(STOP_FILTER, new byte[]{0}));
                break;
            case IOCTL:
                boolean setConfig = f[4] == 2;
                send(frame(IOCTL, new byte[]{(byte) (setConfig ? 0 : ERR_INVALID_IOCTL_ID), f[4]}));
                break;
            case WRITEMSGS:
                if (f[4] == 1) {                                   // a long message's first piece: header, data
                    longMessage.reset();
                    longMessage.write(f, 15, f.length - 16);
                } else if (f[4] == (byte) 0xFF) {                  // its closing piece
                    if (connected)
                        transmit(f[3], longMessage.toByteArray());
                } else if (f[4] != 0) {                            // a piece in between: data
                    longMessage.write(f, 5, f.length - 6);
                } else if (connected && (f[13] & 0xFF) * 256 + (f[14] & 0xFF) >= 4)
                    transmit(f[3], Arrays.copyOfRange(f, 15, f.length - 1));
                break;
            default:
                break;
        }
    }

    /** One vehicle message: data is the 4-byte CAN ID and the request. */
    private void transmit(byte protocol, byte[] data) {
        long id = id(data, 0);
        for (long[] filter : filters) {
            if (filter[2] != id)
                continue;
            byte[] answer = vehicle.answer(id, Arrays.copyOfRange(data, 4, data.length));
            if (answer != null && (id(answer, 0) & filter[0]) == filter[1])
                send(message(protocol, answer));
            return;
        }
    }

    /** READMSGS frame: channel, protocol, type 0, RxStatus, timestamp, 12-bit length, data. */
    private static byte[] message(byte protocol, byte[] data) {
        byte[] body = new byte[13 + data.length];
        body[0] = 0x01;
        body[1] = protocol;
        body[11] = (byte) ((data.length >> 8) & 0x0F);
        body[12] = (byte) data.length;
        System.arraycopy(data, 0, body, 13, data.length);
        return frame(READMSGS, body);
    }

    private static byte[] frame(int cmd, byte[] body) {
        byte[] f = new byte[body.length + 4];
        f[0] = 0x02;
        f[1] = (byte) cmd;
        f[2] = (byte) body.length;
        System.arraycopy(body, 0, f, 3, body.length);
        f[f.length - 1] = checksum(f, f.length - 1);
        return f;
    }

    /** A command reply must not end in STX nor hold STX followed by 0x50, or the app's receiver stalls on it. */
    private static boolean passesReceiver(byte[] f) {
        for (int i = 1; i < f.length - 1; i++)
            if (f[i] == 0x02 && f[i + 1] == READMSGS)
                return false;
        return f[f.length - 1] != 0x02;
    }

    private static byte checksum(byte[] f, int n) {
        int sum = 0;
        for (int i = 0; i < n; i++)
            sum += f[i];
        return (byte) sum;
    }

    private static long id(byte[] b, int at) {
        return ((b[at] & 0xFFL) << 24) | ((b[at + 1] & 0xFFL) << 16) | ((b[at + 2] & 0xFFL) << 8) | (b[at + 3] & 0xFFL);
    }

    /** Notifies the reply in 20-byte pieces from the dongle's own thread. */
    private void send(byte[] reply) {
        radio.execute(() -> {
            BluetoothGatt g;
            BluetoothGattCallback to;
            BluetoothGattCharacteristic n;
            synchronized (this) {
                g = gatt;
                to = app;
                n = notify;
            }
            for (int i = 0; i < reply.length; i += 20)
                to.onCharacteristicChanged(g, n, Arrays.copyOfRange(reply, i, Math.min(reply.length, i + 20)));
        });
    }
}
