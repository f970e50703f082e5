/*
 * Base for per-device-type response handlers. Handle sends codes up to maxCommonMsgCode to shared
 * handling and all higher codes to the subclass, which turns the message into its reply by setting
 * a new code.
 */
package com.valdanix.dustbin.das.handler;

import com.valdanix.das.msg.DeviceMsg;

import java.util.Calendar;

public abstract class AbstractResponseHandler implements IResponseHandler {
    // message codes up to this value are shared by all device types
    int maxCommonMsgCode = 0x7F;

    @Override
    public void handle(DeviceMsg deviceMsg, int msgCode) {
        if (isCommonCmd(msgCode)) {
            handleCommonCmd(deviceMsg, msgCode);
            return;
        }
        handleDeviceTypeCmd(deviceMsg, msgCode);
    }

    protected abstract void handleDeviceTypeCmd(DeviceMsg deviceMsg, int msgCode);

    private void handleCommonCmd(DeviceMsg deviceMsg, int msgCode) {
        switch (msgCode) {
            // Code 5 becomes reply code 6, carrying the current time in epoch milliseconds as
            // RtcTime; other common codes leave the message unchanged.
            case 5:
                deviceMsg.setMsgCode(String.valueOf(6));
                deviceMsg.put("RtcTime", Calendar.getInstance().getTimeInMillis());
                break;
        }
    }

    private boolean isCommonCmd(int msgCode) {
        return msgCode <= maxCommonMsgCode;
    }
}
