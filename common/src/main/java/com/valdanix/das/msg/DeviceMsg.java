/*
 * Device message with no fields of its own, used for the replies AbstractMsgProcessor builds and
 * for commands passed to encode.
 */
package com.valdanix.das.msg;

public class DeviceMsg extends AbsDeviceMsg {
}
