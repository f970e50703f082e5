/*
 * Spring component that routes protocol encoding and decoding to a resolver chosen by device type.
 * Init fills the registry after construction, and both hooks rely on it having run.
 */
package com.valdanix.dustbin.das;

import com.valdanix.das.msg.AbsDeviceMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.dustbin.common.protocol.AbstractMsgResolver;
import com.valdanix.dustbin.common.protocol.MsgWrap;
import com.valdanix.dustbin.das.resolver.IResolver;
import com.valdanix.dustbin.das.resolver.TrcanResolver;
import com.valdanix.dustbin.das.resolver.TsalmResolver;

import java.nio.ByteBuffer;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

@Component
public class MsgResolver extends AbstractMsgResolver {
    DeviceTypeManager<IResolver> manager;

    @PostConstruct
    public void init() {
        // Registration keys are the resolvers' getDeviceType values, TRCAN and TSALM; a second
        // registration of the same type would replace the first.
        manager = new DeviceTypeManager<>();
        manager.register(new TrcanResolver());
        manager.register(new TsalmResolver());
    }

    @Override
    protected void onEncodeMsgBaseOnType(ByteBuffer buf, IMsg msg) {
        // Encoding selects by the outgoing message's target type, while decoding uses the type
        // carried in the wrap.
        manager.get(msg.getTargetDeviceType()).encodeMsg(buf, msg);
    }

    @Override
    protected AbsDeviceMsg onDecodeMsgBaseOnType(MsgWrap wrap) {
        return manager.get(wrap.getDeviceType()).decodeMsg(wrap);
    }
}
