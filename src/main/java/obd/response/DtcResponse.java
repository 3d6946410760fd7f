/*
 * Decodes a trouble-code reply into a comma-separated list of codes. In the joined reply, the text
 * after the first "58" begins with a two-digit hex count, followed by that many six-character
 * entries. Each entry becomes a flag digit, then "P0" or "P1", then three characters of the entry.
 * Exceptions are not caught here, so a reply shorter than its count implies throws to the caller.
 */
package obd.response;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

public class DtcResponse extends ObdCommand {

    public DtcResponse(String name, String description, String code,String protocol, InputStream in, OutputStream out) {
        super(name, description, code, protocol, in, out);
    }

    @Override
    public String readResponse() {
        String result = super.readResponse();
        System.out.println(result);
        StringBuilder errorCodes = new StringBuilder();
        // A reply still containing "SEARCHING" is returned unchanged rather than parsed.
        if (!result.contains("SEARCHING")) {
            String header = "58";
            // If "58" is absent, indexOf gives -1 and parsing starts at the second character.
            int headerIndex = result.indexOf(header);
            result = result.substring(headerIndex + header.length());
            String numOfErrorCodes = result.substring(0, 2);
            result = result.substring(2);
            int total = Integer.parseInt(numOfErrorCodes, 16);
            // each code is 6 hex digits; the top bit of the last byte marks the leading flag
            for (int i = 0; i < total; i++) {
                String bitCode = result.substring(i * 6, (i + 1) * 6);
                System.out.println("Original : " + bitCode);
                String value = bitCode.substring(4);
                System.out.println(value);
                BigInteger val = new BigInteger(value, 16);
                value = val.toString(2);
                // Left-pads to eight bits so that charAt(0) is the top bit: "20" gives "100000",
                // which is padded to "00100000".
                for (int i1 = value.length(); i1 < 8; i1++) {
                    value = "0" + value;
                }
                String code = "";
                // Example: entry "912380" has last byte "80" = 10000000 and first character '9',
                // giving "1P1123". Entry "012320" gives "0P0123".
                if (value.charAt(0) == '1') {
                    if (bitCode.substring(0, 1).equals("9")) {
                        code = "1P1" + bitCode.substring(1, 4);
                    } else {
                        code = "1P0" + bitCode.substring(1, 4);
                    }
                } else {
                    if (bitCode.substring(0, 1).equals("9")) {
                        code = "0P1" + bitCode.substring(1, 4);
                    } else {
                        code = "0P0" + bitCode.substring(1, 4);
                    }
                }
                // Commas go only between codes, and a count of zero gives an empty string.
                if (errorCodes.length() > 0) {
                    errorCodes.append("," + code);
                } else {
                    errorCodes.append(code);
                }
            }
        } else {
            errorCodes.append(result);
        }
        return errorCodes.toString();
    }
}
