/*
 * Turns a reply into "ON" or "OFF". Spaces and every "AAAAAA" run are removed from the base
 * class's text, and the last two characters are read as hex. "NODATA" in the reply yields
 * "NODATA", and any exception yields "Error".
 */
package obd.response;

import java.io.InputStream;
import java.io.OutputStream;

public class OnOffResponse extends ObdCommand {

    public OnOffResponse(String name, String description, String code,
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
            if (!result.contains("NODATA")) {
                result = result.replace("AAAAAA", "");
                rpm = result;
                // A remainder of fewer than two characters is returned as-is.
                if (result.length() > 1) {
                    String valStr = result.substring(result.length() - 2, result.length());
                    System.err.println(valStr);
                    // Hex parse, unlike the state decoders: "01" gives ON, "00" gives OFF, and
                    // "0A" (10) gives "Invalid Data".
                    int value = Integer.parseInt(valStr, 16);
                    if (value == 0) {
                        rpm = "OFF";
                    } else if (value == 1) {
                        rpm = "ON";
                    } else {
                        rpm = "Invalid Data";
                    }
                }
            }
            return rpm;
        } catch (Exception e) {
            return "Error";
        }
    }
}
