/*
 * Routes each received message to a response handler chosen by device type; the handler fills in
 * the reply that AbstractMsgProcessor sends back. The TRCAN and TSALM handlers are registered
 * once, when the bean is initialised.
 */
package com.valdanix.dustbin.das;

import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.dustbin.common.protocol.AbstractMsgProcessor;
import com.valdanix.dustbin.das.handler.IResponseHandler;
import com.valdanix.dustbin.das.handler.TrcanHandler;
import com.valdanix.dustbin.das.handler.TsalmHandler;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

@Component
public class MsgProcessor extends AbstractMsgProcessor {
    DeviceTypeManager<IResponseHandler> manager;

    @PostConstruct
    public void init() {
        // manager stays null until this runs after injection, so processDeviceMsg can only be used
        // once the bean is initialised.
        manager = new DeviceTypeManager<>();
        manager.register(new TrcanHandler());
        manager.register(new TsalmHandler());
    }

    @Override
    protected boolean processDeviceMsg(DeviceMsg msg, String msgCode) {
        // msg is the reply being built, and its target type was copied from the sender's type, so
        // the sender's type picks the handler; msgCode is the received command id in decimal.
        manager.get(msg.getTargetDeviceType()).handle(msg, Integer.parseInt(msgCode));
        // Returns true once the handler finishes, so every handled message is also published.
        return true;
    }
}
