/*
 * Converts a signed byte to an int from 0 to 255.
 */
package com.valdanix.common.util;

public class ByteUtils {
	public static int toInt(byte b) {
		// Masking with 0xFF reads the byte as unsigned: (byte) 250 gives 250 rather than -6.
		return b & 0xFF;
	}
}
