/*
 * Encodes a TRCAN command 131 for BIN-1 with MsgResolver and checks the body: three one-byte
 * parameters, then the connect string prefixed by its length. An empty string leaves only a 0
 * length byte.
 */
package com.valdanix.dustbin.das;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valdanix.das.msg.DeviceMsg;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MsgResolverTest {

    /** @return the body of the frame after the header of TRCAN BIN-1 */
    static byte[] encodeSetParameters(String connectString) {
        // The resolver is built directly, without a Spring context, so init is called by hand
        // before encode.
        MsgResolver resolver = new MsgResolver();
        resolver.init();
        DeviceMsg msg = new DeviceMsg();
        msg.setTargetDeviceType("TRCAN");
        msg.setTargetDeviceId("BIN-1");
        msg.setMsgCode("131");
        msg.put("Limit1", 80);
        // Limit2 is given as a String while the other limits are ints, yet it still encodes as the
        // byte 90.
        msg.put("Limit2", "90");
        msg.put("ReportInterval", 60);
        msg.put("ConnectString", connectString);
        byte[] frame = resolver.encode(msg);
        // The header is 1+5 bytes for TRCAN and 1+5 for BIN-1, so the command id sits at offset
        // 12.
        assertEquals((byte) 131, frame[12]);
        // After the command byte comes the 8-byte timestamp at offsets 13 to 20, so the body
        // starts at 21; no RtcTime is added because the code is not 6.
        return Arrays.copyOfRange(frame, 21, frame.length);
    }

    @Test
    void setParametersCarriesTheLengthPrefixedConnectString() {
        assertArrayEquals(new byte[] {80, 90, 60, 4, 'h', 'o', 's', 't'}, encodeSetParameters("host"));
        assertArrayEquals(new byte[] {80, 90, 60, 0}, encodeSetParameters(""));
    }
}
