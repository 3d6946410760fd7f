/*
 * Reads the last four characters of a reply as hex and keeps whole hundreds by integer division.
 * Spaces and every "AAAA" run are removed first. "NODATA" passes through, and any exception gives
 * "Error".
 */
package obd.response;

import java.io.InputStream;
import java.io.OutputStream;

public class Scaled01Response extends ObdCommand {

    public Scaled01Response(String name, String description, String code,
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
                result = result.replace("AAAA", "");
                rpm = result;
                // Only a remainder longer than four characters is converted; shorter text is
                // returned as it stands.
                if (result.length() > 4) {
                    String valStr = result.substring(result.length() - 4, result.length());
                    System.err.println(valStr);
                    // Division is on ints: "01F4" (500) gives "5.0", and "00C7" (199) gives "1.0".
                    int iVal = (Integer.parseInt(valStr, 16) / 100);
                    Double oxSenVol = (double) iVal;
                    rpm = String.valueOf(oxSenVol);
                }
            }
            return rpm;
        } catch (Exception e) {
            return "Error";
        }
    }
}
