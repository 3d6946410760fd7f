/*
 * Reads the last four characters of a reply as hex and divides by 0.01, which scales the value up
 * about a hundredfold. Spaces and every "AAAA" run are removed first. "NODATA" passes through, and
 * any exception gives "Error".
 */
package obd.response;

import java.io.InputStream;
import java.io.OutputStream;

public class Scaled001Response extends ObdCommand {

    public Scaled001Response(String name, String description, String code,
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
                // Text of four characters or fewer is returned unconverted.
                if (result.length() > 4) {
                    String valStr = result.substring(result.length() - 4, result.length());
                    System.err.println(valStr);
                    Integer iVal = Integer.parseInt(valStr, 16);;
                    // Example: a reply ending in "0005" gives about 500.
                    Double fualRate = (double) iVal/0.01;
                    rpm = String.valueOf(fualRate);
                }
            }
            return rpm;
        } catch (Exception e) {
            return "Error";
        }
    }
}
