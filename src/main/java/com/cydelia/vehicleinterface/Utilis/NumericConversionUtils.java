/*
 * Stateless static helpers for raw ECU data. bytesToHex only forwards to ECUDetails.
 */
package com.cydelia.vehicleinterface.Utilis;

import com.cydelia.vehicleinterface.Common.DataProvider.ECUDetails;

/**
 * Hex, byte-order and bit helpers shared by the request builders and the DID/LID decoders.
 */
public class NumericConversionUtils {

    /**
     * Reads pairs of hex digits in either case, so "18daf100" and "18DAF100" give the same four
     * bytes. A null or empty string gives an empty array.
     */
    public static byte[] hexStringToByteArray(String hex) {
        if (hex == null)
            return new byte[0];
        // An odd-length string drops its last digit, so "ABC" gives the single byte 0xAB.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) | Character.digit(hex.charAt(2 * i + 1), 16));
        return bytes;
    }

    /**
     * Uppercase hex with no separators, e.g. {0x7F} gives "7F".
     */
    public static String bytesToHex(byte[] bytes) {
        return ECUDetails.bytesToHex(bytes);
    }

    /**
     * Reverses the array in place.
     */
    public static void reverse(byte[] bytes) {
        // Swaps pairs from both ends toward the middle. With an odd length the middle byte stays
        // put, and an empty array is left as it is.
        for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
            byte t = bytes[i];
            bytes[i] = bytes[j];
            bytes[j] = t;
        }
    }

    /**
     * The negative value of an (n+1)-bit word whose top bit is set: n = 7 turns 0xF6 into -10.
     */
    public static long Calculate2sComplement(long value, int n) {
        // The top bit is not tested here and the result is always negative, so 0x76 with n = 7
        // also gives -10. Callers must check the bit first. With n = 15, 0xFFFF gives -32768 +
        // 32767 = -1.
        return -(1L << n) + (value & ((1L << n) - 1));
    }

    /**
     * The eight bits of a byte, most significant first, so index 0 is the bit 0x80.
     */
    public static int[] GetBit(byte b) {
        int[] bits = new int[8];
        for (int i = 0; i < 8; i++)
            bits[i] = (b >> (7 - i)) & 1;
        return bits;
    }
}
