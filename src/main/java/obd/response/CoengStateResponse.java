/*
 * Turns a reply into an engine-state label. The base class strips headers and joins the lines;
 * then spaces and every "AAAAAA" run are removed, and the last two characters select a label. A
 * reply containing "NODATA" yields "NODATA", and any exception while decoding yields "Error".
 */
package obd.response;

import java.io.InputStream;
import java.io.OutputStream;

public class CoengStateResponse extends ObdCommand {

    public CoengStateResponse(String name, String description, String code,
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
                // At least two characters are needed. A shorter remainder, even an empty one, is
                // returned as the text itself.
                if (result.length() > 1) {
                    String valStr = result.substring(result.length() - 2, result.length());
                    System.err.println(valStr);
                    // Parsed as decimal, not hex: "03" gives COENG_RUNNING, while "0A" throws and
                    // the method returns "Error".
                    int value = Integer.parseInt(valStr);
                    if (value == 0) {
                        rpm = "COENG_STANDBY";
                    } else if (value == 1) {
                        rpm = "COENG_READY";
                    } else if (value == 2) {
                        rpm = "COENG_CRANKING";
                    } else if (value == 3) {
                        rpm = "COENG_RUNNING";
                    } else if (value == 4) {
                        rpm = "COENG_STOPPING";
                    } else if (value == 5) {
                        rpm = "COENG_FINISH";
                    } else {
                        rpm = "Invalid Data";
                    }
                }
            }
            return rpm;
        } catch (Exception e) {
            e.printStackTrace();
            return "Error";
        }
    }
}
