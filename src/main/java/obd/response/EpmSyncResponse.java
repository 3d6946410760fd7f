/*
 * Turns a reply into a sync-state label. Spaces and every "AAAAAA" run are removed from the base
 * class's text; then the last two characters are read as a decimal number and matched against 0,
 * 10, 20, 21 and 30. "NODATA" in the reply yields "NODATA", and any exception yields "Error".
 */
package obd.response;

import java.io.InputStream;
import java.io.OutputStream;

public class EpmSyncResponse extends ObdCommand {

    public EpmSyncResponse(String name, String description, String code,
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
                // A remainder of fewer than two characters is itself the result.
                if (result.length() > 1) {
                    String valStr = result.substring(result.length() - 2, result.length());
                    System.err.println(valStr);
                    // Decimal parse: "21" maps to EPM_DIRSTALE_SYNC and "15" to "Invalid Data",
                    // while a hex digit such as "1A" throws, giving "Error".
                    int value = Integer.parseInt(valStr);
                    if (value == 0) {
                        rpm = "EPM_NO_SYNC";
                    } else if (value == 10) {
                        rpm = "EPM_ALE_SYNC";
                    } else if (value == 20) {
                        rpm = "EPM_CAS_SYNC";
                    } else if (value == 21) {
                        rpm = "EPM_DIRSTALE_SYNC";
                    } else if (value == 30) {
                        rpm = "EPM_FULL_SYNC";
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
