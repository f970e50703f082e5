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
	protected AbsDeviceMsg onDecodeMsgBaseOnType(MsgWrap msg) {
		int cmdId = msg.getCmdId();
		AbsDeviceMsg rltMsg = new DeviceMsg();
		ByteBuffer bb = msg.getContent();
		switch (cmdId) {
		case 0x80:
			DeviceDataMsg dataMsg = new DeviceDataMsg();
			dataMsg.setTimestamp(msg.getTimestamp());
			dataMsg.put("Alarm", ByteUtils.toInt(bb.get()));
			dataMsg.put("Battery", bb.getShort());
			rltMsg = dataMsg;
			break;
		default:
			break;
		}

		return rltMsg;
	}

}
