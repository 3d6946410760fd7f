/*
 * Static decoders that run outside the command threads. Three parsers turn lists of trouble-code
 * strings into TroubleCodes objects, and the other methods map a value string the caller has
 * already extracted to a label or a number. The parsers read only the first totalPending entries.
 * On any exception they post the message to an alert dialog on the activity's UI thread, stop, and
 * return what was parsed so far. The value decoders catch nothing, so bad input throws
 * NumberFormatException to the caller.
 */
package obd.response;

import com.al.obdroad.activity.BaseActivity;
import com.al.obdroad.model.TroubleCodes;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public abstract class ResponseDecoder {

    /**
     * The first hex digit supplies the digit after "P" through its low two bits. The characters
     * between that digit and the last two form the rest of the code, and the last two, read as a
     * byte, decide whether the code is active.
     */
    public static ArrayList parseFullCodes(List codes, int totalPending, final BaseActivity activity) {
        ArrayList pendingErrorCodes = new ArrayList();
        for (int i = 0; i < totalPending; i++) {
            try {
                TroubleCodes tCodes = new TroubleCodes();
                String code = (String) codes.get(i);
                String temp = "" + code.charAt(0);
                String binString = toBinary(temp);
                // Keeps only the low two bits, so val is 0 to 3. A digit below 4 yields at most
                // two bits and is used whole.
                if (binString.length() > 2) {
                    binString = binString.substring(binString.length() - 2);
                }
                int val = Integer.parseInt(binString, 2);
                // Example: in "C12348", 'C' = 1100 has low bits 00, giving "P0123". "5ABC08" gives
                // "P1ABC".
                tCodes.setErrorCode("P" + val + code.substring(1, code.length() - 2));
                code = code.length() > 2 ? code.substring(code.length() - 2) : code;
                // Pads to eight bits so that the first two characters are the byte's top two bits:
                // "48" becomes 01001000 (active) and "08" becomes 00001000 (inactive).
                binString = StringsKt.padStart(toBinary(code), 8, '0');
                if (binString.startsWith("00")) {
                    tCodes.setActiveCode(false);
                } else {
                    tCodes.setActiveCode(true);
                }
                pendingErrorCodes.add(tCodes);
            } catch (Exception ex) {
                // The message is kept in a final local so the Runnable can show it on the UI
                // thread. The break drops all remaining codes.
                final String message = ex.getMessage();
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        activity.showAlertDialog("onErrorCodeReceived",
                                message);
                    }
                });
                ex.printStackTrace();
                break;
            }
        }
        return pendingErrorCodes;
    }

    public static ArrayList parseShortCodes(List codes, int totalPending, final BaseActivity activity) {
        ArrayList pendingErrorCodes = new ArrayList();
        for (int i = 0; i < totalPending; i++) {
            try {
                TroubleCodes tCodes = new TroubleCodes();
                String code = (String) codes.get(i);
                // Drops the last two characters, so "012300" becomes "P0123". Every code is marked
                // active, and a code under two characters long throws and ends the loop.
                tCodes.setErrorCode("P" + code.substring(0, code.length() - 2));
                tCodes.setActiveCode(true);
                pendingErrorCodes.add(tCodes);
            } catch (Exception ex) {
                final String message = ex.getMessage();
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        activity.showAlertDialog("onErrorCodeReceived",
                                message);
                    }
                });
                ex.printStackTrace();
                break;
            }
        }
        return pendingErrorCodes;
    }

    /**
     * Parses hex and returns binary without leading zeros, so callers pad or trim the result.
     * Empty or non-hex input throws.
     */
    private static String toBinary(String bytes) {
        return Integer.toBinaryString(Integer.parseInt(bytes, 16));
    }

    public static ArrayList parseDirectCodes(List codes, int totalPending, final BaseActivity activity) {
        ArrayList pendingErrorCodes = new ArrayList();
        for (int i = 0; i < totalPending; i++) {
            try {
                TroubleCodes tCodes = new TroubleCodes();
                String code = (String) codes.get(i);
                // The string is used whole after "P", and every code is marked active. A
                // non-String entry throws ClassCastException and ends the loop.
                tCodes.setErrorCode("P" + code);
                tCodes.setActiveCode(true);
                pendingErrorCodes.add(tCodes);
            } catch (Exception ex) {
                final String message = ex.getMessage();
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        activity.showAlertDialog("onErrorCodeReceived",
                                message);
                    }
                });
                ex.printStackTrace();
                break;
            }
        }
        return pendingErrorCodes;
    }

    public static String decodeOnOff(String str) {
        String state = "NODATA";
        // Hex parse: "01" gives ON, and any value other than 0 or 1 gives "Invalid Data".
        int value = Integer.parseInt(str, 16);
        if (value == 0) {
            state = "OFF";
        } else if (value == 1) {
            state = "ON";
        } else {
            state = "Invalid Data";
        }
        return state;
    }

    public static String decodeCoengState(String str) {
        String rpm = "NODATA";
        // Decimal parse, so a hex digit such as "0A" throws rather than mapping to 10.
        int value = Integer.parseInt(str);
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
        return rpm;
    }

    public static String decodeEpmSync(String str) {
        String rpm = "NODATA";
        // Decimal parse: "21" gives EPM_DIRSTALE_SYNC, and values outside the five listed give
        // "Invalid Data".
        int value = Integer.parseInt(str);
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
        return rpm;
    }

    public static String decodeTemperature(String str) {
        Integer intValue = Integer.parseInt(str, 16);
        // Example: "0BB8" is 3000. Adding -2731.4 gives about 268.6, and dividing by 10 gives
        // about 26.86.
        Double val = intValue + -2731.4;
        Double temp = (double) val / 10.0;
        return String.valueOf(temp);
    }

    public static String decodeRaw(String str) {
        // Hex to decimal text: "1F40" gives "8000".
        Integer val = Integer.parseInt(str, 16);
        return String.valueOf(val);
    }
    
    public static String decodeScaled8192(String str){
        Integer intValue = Integer.parseInt(str, 16);;
        // Example: "2000" (8192) gives about 100.
        Double value8 = (double) intValue / 81.92;
        return String.valueOf(value8);
    }
    public static String decodeScaled5(String str){
        // Integer division happens before the conversion to double, so the fraction is dropped:
        // "0064" (100) and "0066" (102) both give "20.0".
        int intValue = Integer.parseInt(str, 16) / 5;
        Double value = (double) intValue;
        return String.valueOf(value);
    }
    public static String decodeScaled100(String str){
        // Keeps whole hundreds only: "01F4" (500) gives "5.0", and "0063" (99) gives "0.0".
        int val = (Integer.parseInt(str, 16) / 100);
        Double value = (double)val;
        return String.valueOf(value);
    }
    public static String decodeScaled50(String str){
        // Integer division: "00C8" (200) gives "4.0".
        int val = (Integer.parseInt(str, 16) / 50);
        Double value = (double)val;
        return String.valueOf(value);
    }
    public static String decodeScaled100Alt(String str){
        // Uses the same arithmetic as decodeScaled100.
        int val = (Integer.parseInt(str, 16) / 100);
        Double value = (double)val;
        return String.valueOf(value);
    }
    public static String decodeScaled2(String str){
        // Integer division: "00FF" (255) gives "127.0".
        int val = (Integer.parseInt(str, 16) / 2);
        Double value = (double)val;
        return String.valueOf(value);
    }
    public static String decodeScaled01(String str) {
        Integer val = Integer.parseInt(str, 16);;
        // Dividing by 0.1 scales the value up about tenfold: "000A" (10) gives about 100.
        Double value = (double) val / 0.1;
        return String.valueOf(value);
    }
    public static String decodeScaled001(String str) {
        Integer val = Integer.parseInt(str, 16);;
        // Dividing by 0.01 scales the value up about a hundredfold: "0005" (5) gives about 500.
        Double value = (double) val/0.01;
        return String.valueOf(value);
    }
}
