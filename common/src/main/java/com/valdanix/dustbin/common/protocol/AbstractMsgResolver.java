/*
 * Frame layout: a length-prefixed ASCII device type, a length-prefixed ASCII device id, one
 * unsigned command byte, an 8-byte timestamp, then the body that subclasses read and write. decode
 * hands the body to the subclass and then sets code, type and id itself; encode writes the
 * target's header and the current time before the subclass body.
 */
package com.valdanix.dustbin.common.protocol;

import com.valdanix.common.util.ByteUtils;
import com.valdanix.das.msg.AbsDeviceMsg;
import com.valdanix.das.msg.IMsg;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Reads and writes the frame's header: device type, device id, command id, timestamp. */
public abstract class AbstractMsgResolver {

	protected abstract void onEncodeMsgBaseOnType(ByteBuffer dstByteBuffer, IMsg msg);

	protected abstract AbsDeviceMsg onDecodeMsgBaseOnType(MsgWrap wrap);

	public AbsDeviceMsg decode(ByteBuffer buf) {
		String deviceType = getString(buf);
		String deviceId = getString(buf);
		int cmdId = ByteUtils.toInt(buf.get());
		// The timestamp is read within the argument list, after cmdId, so buf is positioned at the
		// body when the subclass receives it.
		AbsDeviceMsg msg = onDecodeMsgBaseOnType(new MsgWrap(deviceType, deviceId, cmdId, buf.getLong(), buf));
		// Set after the subclass returns, so these header values replace any the subclass set;
		// byte 0x80 becomes the code "128".
		msg.setMsgCode(String.valueOf(cmdId));
		msg.setSourceDeviceType(deviceType);
		msg.setSourceDeviceId(deviceId);
		return msg;
	}

	public byte[] encode(IMsg msg) {
		// Fixed at 1024 bytes; writing past that throws BufferOverflowException.
		ByteBuffer buf = ByteBuffer.allocate(1024);
		putString(buf, msg.getTargetDeviceType());
		putString(buf, msg.getTargetDeviceId());
		// The code is parsed and cut to one byte, so 131 is written as 0x83 and read back as 131
		// through toInt.
		buf.put((byte) Integer.parseInt(msg.getMsgCode()));
		buf.putLong(System.currentTimeMillis());
		// Code 6, the time sync reply, carries an extra 8-byte RtcTime right after the timestamp,
		// and it must be stored as a Long.
		if ("6".equals(msg.getMsgCode())) {
			buf.putLong((Long) msg.get("RtcTime"));
		}
		onEncodeMsgBaseOnType(buf, msg);
		// Only the bytes written so far, up to the position, are returned.
		return Arrays.copyOf(buf.array(), buf.position());
	}

	private static String getString(ByteBuffer buf) {
		// The length byte is read unsigned, so a string can run to 255 characters.
		byte[] bytes = new byte[ByteUtils.toInt(buf.get())];
		buf.get(bytes);
		return new String(bytes, StandardCharsets.US_ASCII);
	}

	private static void putString(ByteBuffer buf, String value) {
		// The length counts characters, which equals the byte count only for ASCII text.
		buf.put((byte) value.length());
		buf.put(value.getBytes(StandardCharsets.US_ASCII));
	}
}
