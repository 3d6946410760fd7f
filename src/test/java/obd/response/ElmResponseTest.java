/*
 * Feeds two ObdCommand subclasses a fixed reply from an in-memory stream and captures what they
 * write. Each test compares the parsed result, and in the first also the request sent.
 */
package obd.response;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class ElmResponseTest {

    /**
     * Starts the command and waits at most 5000 ms for it to join. readResponse is called whether
     * or not it has finished.
     */
    private static String run(ObdCommand command) throws InterruptedException {
        command.start();
        command.join(5000);
        return command.readResponse();
    }

    @Test
    public void temperatureReplyDecodesTenthsOfKelvinToCelsius() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        String reply = "18DAF100 05 61 00 05 0B B8\r>";
        String value = run(new TemperatureResponse("03210005", "coolant", "05", "6",
                new ByteArrayInputStream(reply.getBytes()), sent));
        // The command writes its request string followed by CR LF, and nothing else.
        assertEquals("03210005\r\n", sent.toString());
        assertEquals(26.86, Double.parseDouble(value), 1e-9);
    }

    @Test
    public void dtcReplyListsEachCodeWithItsActiveFlag() throws Exception {
        String reply = "18DAF100 07 58 02 01 23 A0 91 11 20\r>";
        String codes = run(new DtcResponse("1800FF00", "dtc", "", "6",
                new ByteArrayInputStream(reply.getBytes()), new ByteArrayOutputStream()));
        assertEquals("1P0123,0P1111", codes);
    }
}
