/*
 * Converts TSALM payloads to and from messages. Encoding parses the message code, so a non-numeric
 * code throws NumberFormatException, but writes nothing for any id. Decoding handles only command
 * 128.
 */
package com.valdanix.dustbin.das.resolver;

import com.valdanix.common.util.ByteUtils;
import com.valdanix.das.msg.AbsDeviceMsg;
import com.valdanix.das.msg.DeviceDataMsg;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.dustbin.common.protocol.MsgWrap;

import java.nio.ByteBuffer;

public class TsalmResolver implements IResolver {
    @Override
    public void encodeMsg(ByteBuffer buf, IMsg msg) {
        int cmdId = Integer.parseInt(msg.getMsgCode());
        switch (cmdId) {
            default:
                break;
        }
    }

    @Override
    public AbsDeviceMsg decodeMsg(MsgWrap wrap) {
        int cmdId = wrap.getCmdId();
        // Other command ids return this empty DeviceMsg with no fields.
        AbsDeviceMsg result = new DeviceMsg();
        ByteBuffer buf = wrap.getContent();
        switch (cmdId) {
            case 128:
                DeviceDataMsg dataMsg = new DeviceDataMsg();
                dataMsg.setTimestamp(wrap.getTimestamp());
                // Payload layout for command 128: one alarm byte, then battery as a short, stored
                // in a DeviceDataMsg stamped with the wrap's timestamp.
                dataMsg.put("Alarm", ByteUtils.toInt(buf.get()));
                dataMsg.put("Battery", buf.getShort());
                result = dataMsg;
                break;
        }
        return result;
    }

    @Override
    public String getDeviceType() {
        return "TSALM";
    }
}
