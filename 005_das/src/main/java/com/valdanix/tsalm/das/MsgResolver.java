/*
 * Turns a frame's command id and payload into a device message: command 0x80 yields a timestamped
 * DeviceDataMsg, and every other command yields a plain DeviceMsg.
 */
package com.valdanix.tsalm.das;

import com.valdanix.common.util.ByteUtils;
import com.valdanix.das.msg.AbsDeviceMsg;
import com.valdanix.das.msg.DeviceDataMsg;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.dustbin.common.protocol.AbstractMsgResolver;
import com.valdanix.dustbin.common.protocol.MsgWrap;

import java.nio.ByteBuffer;

import org.springframework.stereotype.Component;

/**
 * 消息解码器
 * 
 */
@Component
public class MsgResolver extends AbstractMsgResolver {

	@Override
	protected void onEncodeMsgBaseOnType(ByteBuffer dstByteBuffer, IMsg msg) {
		int cmdId = Integer.parseInt(msg.getMsgCode());
		switch (cmdId) {
		}
	}

	@Override
	protected AbsDeviceMsg onDecodeMsgBaseOnType(MsgWrap wrap) {
		int cmdId = wrap.getCmdId();
		// Result for any command without its own case, so the method never returns null.
		AbsDeviceMsg result = new DeviceMsg();
		ByteBuffer buf = wrap.getContent();
		switch (cmdId) {
		case 0x80:
			DeviceDataMsg dataMsg = new DeviceDataMsg();
			dataMsg.setTimestamp(wrap.getTimestamp());
			// Payload is read in order from the buffer's position: one alarm byte converted by
			// ByteUtils.toInt, then a two-byte battery short in the buffer's byte order; fewer
			// than three bytes left throws BufferUnderflowException.
			dataMsg.put("Alarm", ByteUtils.toInt(buf.get()));
			dataMsg.put("Battery", buf.getShort());
			result = dataMsg;
			break;
		default:
			break;
		}

		return result;
	}

}
