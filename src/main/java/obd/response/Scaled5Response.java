/*
 * Reads the last four characters of a reply as hex and divides by 5 as integers. Spaces and every
 * "AAAA" run are removed first. "NODATA" passes through, and any exception gives "Error".
 */
package obd.response;

import java.io.InputStream;
import java.io.OutputStream;

public class Scaled5Response extends ObdCommand {

    public Scaled5Response(String name, String description, String code,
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
                    // The fraction is dropped before the double conversion: "0064" (100) and
                    // "0066" (102) both give "20.0".
                    int iVal = (Integer.parseInt(valStr, 16) / 5);
                    Double airFual = (double) iVal;
                    rpm = String.valueOf(airFual);
                }
            }
            return rpm;
        } catch (Exception e) {
            return "Error";
        }
    }
}
