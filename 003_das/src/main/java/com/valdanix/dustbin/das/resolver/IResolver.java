/*
 * Per-device-type codec: encodeMsg writes an outgoing message's payload into a buffer, and
 * decodeMsg turns a received wrap's content into a message.
 */
package com.valdanix.dustbin.das.resolver;

import com.valdanix.das.msg.AbsDeviceMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.dustbin.common.protocol.MsgWrap;
import com.valdanix.dustbin.das.DeviceTypeSelectable;

import java.nio.ByteBuffer;

public interface IResolver extends DeviceTypeSelectable {
    void encodeMsg(ByteBuffer buf, IMsg msg);

    AbsDeviceMsg decodeMsg(MsgWrap wrap);
}
