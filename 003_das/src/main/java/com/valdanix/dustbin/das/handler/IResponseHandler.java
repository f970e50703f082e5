/*
 * Handler that prepares a reply in a device message, chosen by device type.
 */
package com.valdanix.dustbin.das.handler;

import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.dustbin.das.DeviceTypeSelectable;

public interface IResponseHandler extends DeviceTypeSelectable {
    void handle(DeviceMsg deviceMsg, int msgCode);
}
