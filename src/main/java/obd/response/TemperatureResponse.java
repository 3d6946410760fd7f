/*
 * Reads the last four characters of a reply as hex, adds -2731.4 and divides by 10. Spaces and
 * every "AAAA" run are removed first. "NODATA" passes through, and any exception gives "Error".
 */
package obd.response;

import java.io.InputStream;
import java.io.OutputStream;

public class TemperatureResponse extends ObdCommand {

    public TemperatureResponse(String name, String description, String code,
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
                    Integer iVal = Integer.parseInt(valStr, 16);
                    // Example: "0BB8" is 3000, which gives about 268.6 here and about 26.86 after
                    // dividing by 10. "0AAB" (2731) gives about -0.04.
                    Double val = iVal + -2731.4;
                    Double tempF = (double) val / 10.0;
                    rpm = String.valueOf(tempF);
                }
            }
            return rpm;
        } catch (Exception e) {
            return "Error";
        }
    }
}
