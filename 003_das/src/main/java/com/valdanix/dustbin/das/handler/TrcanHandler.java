/*
 * Response handler for TRCAN devices: codes 128, 132 and 134 are each answered with the next code
 * up, and any other code above 0x7F leaves the message as it is.
 */
package com.valdanix.dustbin.das.handler;

import com.valdanix.das.msg.DeviceMsg;

public class TrcanHandler extends AbstractResponseHandler {
    @Override
    protected void handleDeviceTypeCmd(DeviceMsg deviceMsg, int msgCode) {
        switch (msgCode) {
            case 128:
                deviceMsg.setMsgCode(String.valueOf(129));
                break;
            case 132:
                deviceMsg.setMsgCode(String.valueOf(133));
                break;
            case 134:
                deviceMsg.setMsgCode(String.valueOf(135));
                break;
        }
    }

    @Override
    public String getDeviceType() {
        return "TRCAN";
    }
}
