/*
 * Reads the last four characters of a reply as hex and divides by 81.92. Spaces and every "AAAA"
 * run are removed first. "NODATA" passes through, and any exception gives "Error".
 */
package obd.response;

import java.io.InputStream;
import java.io.OutputStream;

public class Scaled8192Response extends ObdCommand {

    public Scaled8192Response(String name, String description, String code, String protocol, InputStream in, OutputStream out) {
        super(name, description, code, protocol, in, out);
    }

    @Override
    public String readResponse() {
        String val = "NODATA";
        String result = super.readResponse();
        try {
            result = result.replace(" ", "");
            System.err.println(result);
            if (!result.contains("NODATA")) {
                result = result.replace("AAAA", "");
                val = result;
                // Only a remainder longer than four characters is converted; shorter text is
                // returned as it stands.
                if (result.length() > 4) {
                    String valstr = result.substring(result.length() - 4, result.length());
                    System.err.println(valstr);
                    Integer iVal = Integer.parseInt(valstr, 16);
                    // Floating-point division: "2000" (8192) gives about 100, and "1000" (4096)
                    // about 50.
                    Double valDou = (double) iVal / 81.92;
                    val = String.valueOf(valDou);
                }
            }
            return val;
        } catch (Exception e) {
            return "Error";
        }
    }
}
