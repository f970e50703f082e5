package com.valdanix.common.util;

public class ByteUtils {
    /** the byte read unsigned */
    public static int toInt(byte b) {
        return b & 0xFF;
    }
}
