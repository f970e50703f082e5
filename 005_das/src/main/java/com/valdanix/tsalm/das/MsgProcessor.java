/*
 * Rewrites the code of an incoming device message into its reply code, adding the time for command
 * 0x05, and returns true in every case.
 */
package com.valdanix.tsalm.das;

import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.dustbin.common.protocol.AbstractMsgProcessor;

import java.util.Calendar;

import org.springframework.stereotype.Component;

/**
 * 
 * 消息处理器。
 * 
 */
@Component
public class MsgProcessor extends AbstractMsgProcessor {

	@Override
	protected boolean processDeviceMsg(DeviceMsg msg, String msgCode) {
		boolean needThrowUp = true;

		// msgCode is parsed as decimal, so command 0x80 arrives as "128"; non-numeric text throws
		// NumberFormatException.
		int cmdId = Integer.valueOf(msgCode);
		switch (cmdId) {
		case 0x05:
			msg.setMsgCode(String.valueOf(6));
			// The current time in milliseconds since the epoch goes out under the key RtcTime.
			msg.put("RtcTime", Calendar.getInstance().getTimeInMillis());
			break;
		case 0x80:
			msg.setMsgCode(String.valueOf(0x81));
			break;
		default:
			break;
		}

		return needThrowUp;
	}

}
