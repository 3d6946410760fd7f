/*
 * Returns the base class's reply text with spaces and every "AAAAAA" run removed, without any
 * numeric decoding. Any exception gives "Error".
 */
package obd.response;

import java.io.InputStream;
import java.io.OutputStream;

public class PlainResponse extends ObdCommand {

    public PlainResponse(String name, String description, String code,
            String protocol, InputStream in, OutputStream out) {
        super(name, description, code, protocol, in, out);
    }

    @Override
    public String readResponse() {
        String rpm = "NODATA";
        String result = super.readResponse();
        try {
            result = result.replace(" ", "");
            System.err.println(result);
            // A reply containing "NODATA" is passed through whole, so any text around it is kept.
            if (!result.contains("NODATA")) {
                result = result.replace("AAAAAA", "");
                // If stripping leaves nothing, "NODATA" is returned instead of an empty string.
                if (result.length() < 1) {
                    rpm = "NODATA";
                    return rpm;
                }
                rpm = result;
            } else {
                rpm = result;
            }
            return rpm;
        } catch (Exception e) {
            e.printStackTrace();
            return "Error";
        }
    }
}
