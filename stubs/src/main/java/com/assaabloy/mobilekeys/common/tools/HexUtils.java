package com.assaabloy.mobilekeys.common.tools;

/** Stand-in: hex formatting of byte arrays; null gives "null". */
public final class HexUtils {

    private HexUtils() {
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
