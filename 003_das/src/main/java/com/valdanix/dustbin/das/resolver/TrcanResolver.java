/*
 * Converts TRCAN payloads to and from messages, switching on the command id. Encoding only fills
 * command 131. Decoding reads fixed layouts for commands 128, 130, 132 and 134 from the wrap's
 * content buffer, advancing its position, and returns an empty DeviceMsg for other ids.
 */
package com.valdanix.dustbin.das.resolver;

import com.google.common.base.Strings;
import com.valdanix.common.util.ByteUtils;
import com.valdanix.das.msg.AbsDeviceMsg;
import com.valdanix.das.msg.DeviceDataMsg;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.dustbin.common.protocol.MsgWrap;

import java.nio.ByteBuffer;

public class TrcanResolver implements IResolver {
    @Override
    public void encodeMsg(ByteBuffer buf, IMsg msg) {
        int cmdId = Integer.parseInt(msg.getMsgCode());
        switch (cmdId) {
            case 131:
                // Absent fields default to 0. Each value is written as one byte, so only its low 8
                // bits survive; for example, 300 goes out as 44.
                int limit1 = msg.get("Limit1") == null ? 0 : Integer.parseInt(msg.get("Limit1").toString());
                int limit2 = msg.get("Limit2") == null ? 0 : Integer.parseInt(msg.get("Limit2").toString());
                int reportInterval = msg.get("ReportInterval") == null ? 0 : Integer.parseInt(msg.get("ReportInterval").toString());
                String connectStr = msg.get("ConnectString") == null ? null : msg.get("ConnectString").toString();
                int connectStrLen = Strings.isNullOrEmpty(connectStr) ? 0 : connectStr.length();

                buf.put((byte) limit1);
                buf.put((byte) limit2);
                buf.put((byte) reportInterval);
                // The length byte is the char count, which matches the bytes written only when
                // each char encodes to one byte in the platform charset and the count is below
                // 256.
                buf.put((byte) connectStrLen);
                if (connectStrLen > 0) {
                    buf.put(connectStr.getBytes());
                }
                break;
        }
    }

    @Override
    public AbsDeviceMsg decodeMsg(MsgWrap wrap) {
        int cmdId = wrap.getCmdId();
        AbsDeviceMsg result = new DeviceMsg();
        ByteBuffer buf = wrap.getContent();
        switch (cmdId) {
            case 128:
                DeviceDataMsg dataMsg = new DeviceDataMsg();
                dataMsg.setTimestamp(wrap.getTimestamp());
                // Four single-byte levels, then battery and temperature as shorts; temperature is
                // in tenths, so a raw 253 gives 25.3.
                dataMsg.put("Remain1", ByteUtils.toInt(buf.get()));
                dataMsg.put("Remain2", ByteUtils.toInt(buf.get()));
                dataMsg.put("Remain3", ByteUtils.toInt(buf.get()));
                dataMsg.put("Tilt", ByteUtils.toInt(buf.get()));
                dataMsg.put("Battery", buf.getShort());
                dataMsg.put("Temperatue", buf.getShort() / 10.0F);
                result = dataMsg;
                break;
            case 130: {
                // Same layout that encodeMsg writes for command 131: three bytes, a length byte,
                // then that many connect-string bytes.
                result.put("Limit1", ByteUtils.toInt(buf.get()));
                result.put("Limit2", ByteUtils.toInt(buf.get()));
                result.put("ReportInterval", ByteUtils.toInt(buf.get()));
                int connectStringLen = ByteUtils.toInt(buf.get());
                byte tmp[] = new byte[connectStringLen];
                buf.get(tmp);
                result.put("ConnectString", new String(tmp));
                break;
            }
            case 132:
                // Each flag takes one byte; any nonzero value means true.
                result.put("AlarmMove", buf.get() != 0);
                result.put("AlarmError1", buf.get() != 0);
                result.put("AlarmError2", buf.get() != 0);
                result.put("AlarmError3", buf.get() != 0);
                break;
            case 134:
                DeviceDataMsg dmsg = new DeviceDataMsg();
                dmsg.setTimestamp(wrap.getTimestamp());
                // One-byte array reused for the two hemisphere marks; then latitude and longitude
                // follow as floats and signal strength as a short.
                byte[] tmp = new byte[1];
                buf.get(tmp);
                dmsg.put("LatMark", new String(tmp));
                buf.get(tmp);
                dmsg.put("LonMark", new String(tmp));
                dmsg.put("Lat", new Double(buf.getFloat()));
                dmsg.put("Lon", new Double(buf.getFloat()));
                dmsg.put("NetIntensity", buf.getShort());
                result = dmsg;
                break;
        }
        return result;
    }

    @Override
    public String getDeviceType() {
        return "TRCAN";
    }
}
