/*
 * Returns the last four characters of the reply as a decimal integer string, after spaces and
 * every "AAAA" run are removed. "NODATA" passes through, and any exception gives "Error".
 */
package obd.response;

import java.io.InputStream;
import java.io.OutputStream;

public class RawIntResponse extends ObdCommand {

    public RawIntResponse(String name, String description, String code, String protocol, InputStream in, OutputStream out) {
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
                // Needs more than four characters; text of four or fewer is returned unconverted.
                if (result.length() > 4) {
                    String valstr = result.substring(result.length() - 4, result.length());
                    System.err.println(valstr);
                    // Example: "41101F40" ends in "1F40", which is 8000.
                    Integer iVal = Integer.parseInt(valstr, 16);
                    val = String.valueOf(iVal);
                }
            }
            return val;
        } catch (Exception e) {
            return "Error";
        }
    }
}
