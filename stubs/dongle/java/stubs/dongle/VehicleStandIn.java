package stubs.dongle;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN (test code): the vehicle behind DongleStandIn, four ECUs on its CAN bus that answer
 * UDS or KWP2000 requests from their own state (VIN, stored DTCs with status, data identifiers):
 * read data 22/21 (21 with a one- or, on the BS4 engine, two-byte local ID; 7F SID 31 for an
 * identifier it lacks) and VIN 22 F190 / 1A 90, VIN write 2E F190 (UDS; it keeps the VIN it is
 * given), DTCs 19 02 mask / 18 xx, clear 14; anything else gets the negative answer 7F SID 11.
 * Answers carry the ECU's response ID in front, as the dongle delivers them. ElmStandIn's engine is a BS4 engine of its own.
 */
public class VehicleStandIn {
    public static final String VIN = "MST4ND1N000012345";

    /** One ECU: its CAN IDs, its protocol and its mutable state. */
    public static class Ecu {
        public final long requestId, responseId;
        public final boolean kwp;
        public String vin = VIN;
        /** DTC code bytes (3 for UDS, 2 for KWP) with the status byte last; tests add while it answers. */
        public final List<byte[]> dtcs = Collections.synchronizedList(new ArrayList<>());
        /** Data identifier (DID or LID) to its current value bytes. */
        public final Map<Integer, byte[]> values = new ConcurrentHashMap<>();

        Ecu(long requestId, long responseId, boolean kwp) {
            this.requestId = requestId;
            this.responseId = responseId;
            this.kwp = kwp;
        }

        /** A 16-bit value for an identifier. */
        public void set(int id, int raw) {
            values.put(id, new byte[]{(byte) (raw >> 8), (byte) raw});
        }

        /** The answer to one request, from the ECU's state, without its response ID. */
        public byte[] answer(byte[] rq) {
            int sid = rq[0] & 0xFF;
            ByteArrayOutputStream a = new ByteArrayOutputStream();
            a.write(sid + 0x40);
            if (sid == 0x22 && rq.length == 3 && !kwp) {
                int did = ((rq[1] & 0xFF) << 8) | (rq[2] & 0xFF);
                byte[] v = did == 0xF190 ? vin.getBytes(StandardCharsets.US_ASCII) : values.get(did);
                if (v == null)
                    return negative(sid, 0x31);
                a.write(rq, 1, 2);
                a.write(v, 0, v.length);
            } else if (sid == 0x2E && rq.length > 3 && !kwp) {
                if (rq[1] != (byte) 0xF1 || rq[2] != (byte) 0x90)
                    return negative(sid, 0x31);
                vin = new String(rq, 3, rq.length - 3, StandardCharsets.US_ASCII);
                a.write(rq, 1, 2);
            } else if (sid == 0x21 && (rq.length == 2 || rq.length == 3) && kwp) {
                byte[] v = values.get(rq.length == 2 ? rq[1] & 0xFF : ((rq[1] & 0xFF) << 8) | (rq[2] & 0xFF));
                if (v == null)
                    return negative(sid, 0x31);
                a.write(rq, 1, rq.length - 1);
                a.write(v, 0, v.length);
            } else if (sid == 0x1A && rq.length == 2 && kwp && (rq[1] & 0xFF) == 0x90) {
                a.write(0x90);
                a.write(vin.getBytes(StandardCharsets.US_ASCII), 0, vin.length());
            } else if (sid == 0x19 && rq.length >= 3 && rq[1] == 0x02 && !kwp) {
                a.write(0x02);
                a.write(0xFF);
                for (byte[] d : dtcs)
                    if ((d[3] & rq[2]) != 0)
                        a.write(d, 0, 4);
            } else if (sid == 0x18 && rq.length == 4 && kwp) {
                synchronized (dtcs) {
                    a.write(dtcs.size());
                    for (byte[] d : dtcs)
                        a.write(d, 0, 3);
                }
            } else if (sid == 0x14 && rq.length == (kwp ? 3 : 4)) {
                dtcs.clear();
                if (kwp)
                    a.write(rq, 1, 2);
            } else {
                return negative(sid, 0x11);
            }
            return a.toByteArray();
        }

        private static byte[] negative(int sid, int code) {
            return new byte[]{0x7F, (byte) sid, (byte) code};
        }
    }

    /** The ECUs by request ID. */
    public final Map<Long, Ecu> ecus = new LinkedHashMap<>();
    public final Ecu engine = add(new Ecu(0x18DA00F1L, 0x18DAF100L, false));
    public final Ecu telematics = add(new Ecu(0x18DA4AF1L, 0x18DAF14AL, false));
    public final Ecu kwpEngine = add(new Ecu(0x7E0L, 0x7E8L, true));
    public final Ecu bs4Engine = add(newBs4Engine());

    public VehicleStandIn() {
        engine.values.put(0xF40C, new byte[]{0x1F, 0x40});                 // engine speed raw 8000
        engine.values.put(0xF405, new byte[]{0x00, (byte) 0xE6});          // coolant raw 230
        engine.values.put(0x0110, new byte[]{0x02});                       // engine state 2
        engine.values.put(0xF187, "PN-4711-02".getBytes(StandardCharsets.US_ASCII));
        engine.values.put(0xF195, new byte[]{0x01, 0x23, 0x45});           // BCD version
        engine.dtcs.add(new byte[]{0x00, (byte) 0x87, 0x00, 0x0F});        // P0087-00 pending+confirmed
        engine.dtcs.add(new byte[]{0x02, 0x34, 0x13, 0x08});               // P0234-13 confirmed only
        engine.dtcs.add(new byte[]{(byte) 0xC1, 0x00, 0x00, 0x40});        // U0100-00 not completed
        telematics.values.put(0xA001, "TCU2.1.0".getBytes(StandardCharsets.US_ASCII));
        telematics.values.put(0xA003, new byte[]{0x01});
        telematics.values.put(0xA004, new byte[]{0x01});
        telematics.values.put(0xA005, new byte[]{0x00});
        telematics.values.put(0xD000, VIN.getBytes(StandardCharsets.US_ASCII));
        telematics.values.put(0xA00C, "TCU0000042".getBytes(StandardCharsets.US_ASCII));   // device ID
        telematics.values.put(0xA002, "CFG-0003".getBytes(StandardCharsets.US_ASCII));     // configuration version
        telematics.values.put(0xA006, new byte[]{0x01});                                    // CAN active
        telematics.values.put(0xA008, new byte[]{0x01});                                    // battery connected
        kwpEngine.values.put(0x01, new byte[]{0x0C, (byte) 0x80});         // engine speed raw 3200
        kwpEngine.values.put(0x02, new byte[]{0x70});                      // battery raw 112
        kwpEngine.dtcs.add(new byte[]{0x01, 0x00, 0x60});                  // P0100 present
        kwpEngine.dtcs.add(new byte[]{0x03, 0x35, (byte) 0x80});           // P0335 stored
    }

    /**
     * A BS4 engine ECU (104), KWP on 18DA00FA / 18DAFA00, with the values the live-data tabs read
     * with 21 00 LL: Perf (injection qty 35 mg/st, EGR 25 %, ...), Health (speed 40 km/h, engine
     * speed raw 1600, 2 per rpm, ...), Sensor (pedal 1 raw 3750, 5 per mV, ...) and Status.
     */
    public static Ecu newBs4Engine() {
        Ecu ecu = new Ecu(0x18DA00FAL, 0x18DAFA00L, true);
        int[][] raw = {{0x00A4, 35}, {0x0190, 2048}, {0x011C, 1966}, {0x011D, 4500}, {0x0085, 850},
                {0x0086, 900}, {0x007C, 120}, {0x0094, 1750}, {0x0026, 4000}, {0x005E, 1600}, {0x0009, 0},
                {0x010F, 1200}, {0x010B, 1013}, {0x0065, 3581}, {0x0069, 3631}, {0x0112, 3081}, {0x0068, 3500},
                {0x0007, 3750}, {0x0008, 1875}, {0x0083, 5000}, {0x010D, 7500}, {0x0110, 10000}, {0x0109, 11000},
                {0x0078, 6000}, {0x0063, 4000}, {0x0067, 5500}, {0x0074, 12500}, {0x0191, 9000}, {0x0077, 1200},
                {0x0079, 1180}};
        for (int[] v : raw)
            ecu.set(v[0], v[1]);
        ecu.values.put(0x005D, new byte[]{0x03});                          // engine state: running (decimal)
        ecu.values.put(0x0061, new byte[]{0x30});                          // crank/cam sync: full (decimal)
        for (int lid : new int[]{0x001E, 0x0012, 0x000F, 0x0011})           // clutch and brakes off
            ecu.values.put(lid, new byte[]{0x00});
        ecu.values.put(0x0002, new byte[]{0x01});                          // ignition on
        return ecu;
    }

    private Ecu add(Ecu ecu) {
        ecus.put(ecu.requestId, ecu);
        return ecu;
    }

    /** The answer of the ECU at requestId, response ID first; null if no ECU has that ID. */
    public byte[] answer(long requestId, byte[] request) {
        Ecu ecu = ecus.get(requestId);
        if (ecu == null || request.length == 0)
            return null;
        byte[] reply = ecu.answer(request);
        byte[] out = new byte[4 + reply.length];
        for (int i = 0; i < 4; i++)
            out[i] = (byte) (ecu.responseId >> (24 - 8 * i));
        System.arraycopy(reply, 0, out, 4, reply.length);
        return out;
    }
}
