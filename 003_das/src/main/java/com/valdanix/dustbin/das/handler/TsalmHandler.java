/*
 * Response handler for TSALM devices: code 128 gets reply code 129, and any other device-specific
 * code leaves the message unchanged.
 */
package com.valdanix.dustbin.das.handler;

import com.valdanix.das.msg.DeviceMsg;

public class TsalmHandler extends AbstractResponseHandler {
    @Override
    protected void handleDeviceTypeCmd(DeviceMsg deviceMsg, int msgCode) {
        switch (msgCode) {
            case 128:
                deviceMsg.setMsgCode(String.valueOf(129));
                break;
        }
    }

    @Override
    public String getDeviceType() {
        return "TSALM";
    }
}
