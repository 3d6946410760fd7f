/*
 * Drives BluetoothJ2534Manager against DongleStandIn under Robolectric. connect() scans, takes the
 * first device found, links to it and waits on the Listener's latch. The first test checks the
 * scan result and the progress values reported on connect and disconnect. The second runs a J2534
 * session on the manager's static j2534 object: open, a refused unlock, a refused connect, then an
 * unlock on both sides and a CAN read whose reply must carry the vehicle's VIN. The @After hook
 * disconnects any manager a failed test leaves open.
 */
package app.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cydelia.j2534bleinterface.J2534;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.dongle.DongleStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleJ2534Test {

    /** Records what the manager reports. */
    public static class Listener implements J2534Listener {
        /**
         * The Listener's lists and latch are filled by the manager's callbacks and read by the
         * test after connect() returns.
         */
        public final List<StringPair> found = new ArrayList<>();
        public final List<Integer> progress = new ArrayList<>();
        public final CountDownLatch connected = new CountDownLatch(1);

        public void onStateChanged(boolean enabled) {}
        public void onDevicesFound(ArrayList<StringPair> result) { found.addAll(result); }
        public void onConnected() { connected.countDown(); }
        public void onDataSent(byte[] b) {}
        public void onRxData(byte[] dataBytes) {}
        /**
         * Only the max argument is kept. A connect adds 2 and a disconnect adds 3, so a full cycle
         * leaves [2, 3].
         */
        public synchronized void onProgress(int p, int max) { progress.add(max); }
    }

    /** Scans, connects the manager to the dongle stand-in and waits for the link. */
    public static BluetoothJ2534Manager connect(Listener listener) throws Exception {
        BluetoothJ2534Manager manager = new BluetoothJ2534Manager(RuntimeEnvironment.getApplication(), listener);
        manager.setTimeout(2000);
        // The scan results must already be in found when setScan returns. Otherwise get(0) below
        // throws on an empty list.
        manager.setScan(true);
        assertTrue(manager.connect(listener.found.get(0).second));
        // The connect call only starts the link. onConnected counts the latch down, and the test
        // fails if that takes more than five seconds.
        assertTrue(listener.connected.await(5, TimeUnit.SECONDS));
        return manager;
    }

    /** The J2534 object that a VehicleInterface's own J2534VehicleManager made. */
    public static Object j2534Of(Object vehicleInterface) throws Exception {
        Object o = vehicleInterface;
        // Follows a chain of private fields, one level per name. Each step reads the named field
        // from the object the step before returned. A renamed field makes getDeclaredField throw
        // NoSuchFieldException.
        for (String name : new String[]{"vehicleInterfaceHelper", "iecuCommunication", "ij2534VehicleInterfaceManager", "j2534_obj"}) {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            o = f.get(o);
        }
        return o;
    }

    /** The test's own step past PassThruUnlock on the app's J2534 object. */
    public static void setUnlocked(Object j2534) throws Exception {
        Field f = J2534.class.getDeclaredField("isJ2534unlocked");
        f.setAccessible(true);
        // Sets the app-side flag directly, so that PassThruConnect accepts the session without a
        // second PassThruUnlock call.
        f.setBoolean(j2534, true);
    }

    private BluetoothJ2534Manager manager;

    @After
    public void disconnect() {
        if (manager != null)
            manager.disconnect();
    }

    @Test
    public void findsConnectsAndDisconnectsTheDongle() throws Exception {
        DongleStandIn.install(RuntimeEnvironment.getApplication());
        Listener listener = new Listener();
        manager = connect(listener);

        assertEquals(1, listener.found.size());
        assertEquals(DongleStandIn.NAME, listener.found.get(0).first);
        assertEquals(DongleStandIn.ADDRESS, listener.found.get(0).second);
        assertEquals(Arrays.asList(2), listener.progress);

        manager.disconnect();
        assertEquals(Arrays.asList(2, 3), listener.progress);
        // Cleared after the explicit disconnect so the @After hook does not disconnect a second
        // time and add another progress value.
        manager = null;
    }

    @Test
    public void j2534SessionBeginsBehindTheLicenceAndTalksToTheEcu() throws Exception {
        DongleStandIn dongle = DongleStandIn.install(RuntimeEnvironment.getApplication());
        manager = connect(new Listener());
        J2534 j2534 = BluetoothJ2534Manager.j2534;

        assertTrue(j2534.PassThruOpen(1, 1, 1, 2000));
        // Before unlockForTest, the dongle refuses the unlock and reports 0xA1. A connect is then
        // refused with 200, so a session can only start after both the dongle and the J2534 object
        // are unlocked.
        assertFalse(j2534.PassThruUnlock("0123456789abcdef", 3000));
        assertEquals(0xA1, j2534.GetLastErrorCode());
        assertFalse(j2534.PassThruConnect(J2534.Protocol.ISOCAN, 0, 3000));
        assertEquals(200, j2534.GetLastErrorCode());

        dongle.unlockForTest();
        setUnlocked(j2534);
        assertTrue(j2534.PassThruConnect(J2534.Protocol.ISOCAN, 0, 3000));
        j2534.ioctl.ClearAllConfigParams();
        j2534.ioctl.AddConfigParam(1, 500000);
        assertTrue(j2534.ioctl.SetConfig(6, 2000));
        // The mask 0xFF on all four bytes matches the whole 29-bit header. Replies addressed 18 DA
        // F1 00 are accepted, and flow control goes out as 18 DA 00 F1.
        assertTrue(j2534.PassThruStartMsgFilter(1, J2534.Filter.FLOWCONTROL, msg(j2534, 0xFF, 0xFF, 0xFF, 0xFF),
                msg(j2534, 0x18, 0xDA, 0xF1, 0x00), msg(j2534, 0x18, 0xDA, 0x00, 0xF1), 5000));

        J2534.PASSTHRU_MSG request = msg(j2534, 0x18, 0xDA, 0x00, 0xF1, 0x22, 0xF1, 0x90);
        assertTrue(j2534.PassThruWriteMsgs(new J2534.PASSTHRU_MSG[]{request}, 5000));
        J2534.PASSTHRU_MSG[] read = j2534.PassThruReadMsgs(1);
        byte[] data = read[0].Data;
        // The reply reverses the request's two address bytes (00 F1 becomes F1 00). It replaces
        // 0x22 with 0x62 and keeps F1 90, and everything after those seven bytes is the VIN in
        // ASCII.
        assertArrayEquals(new byte[]{0x18, (byte) 0xDA, (byte) 0xF1, 0x00, 0x62, (byte) 0xF1, (byte) 0x90}, Arrays.copyOf(data, 7));
        assertEquals(dongle.vehicle.engine.vin, new String(data, 7, data.length - 7, "US-ASCII"));
        assertEquals(J2534.Protocol.ISOCAN, read[0].ProtocolID);
        assertTrue(j2534.PassThruDisconnect(6, 2000));
        assertTrue(j2534.PassThruClose(2000));
    }

    private static J2534.PASSTHRU_MSG msg(J2534 j2534, int... bytes) {
        // PASSTHRU_MSG is an inner class, so it needs the J2534 instance that owns it.
        J2534.PASSTHRU_MSG m = j2534.new PASSTHRU_MSG();
        m.ProtocolID = J2534.Protocol.ISOCAN;
        m.TxFlags = 0x100;
        m.Data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++)
            m.Data[i] = (byte) bytes[i];
        return m;
    }
}
