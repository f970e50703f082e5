package com.valdanix.das.msg;

import lombok.Getter;
import lombok.Setter;

/** a device's report of values measured at one time */
@Getter
@Setter
public class DeviceDataMsg extends AbsDeviceMsg {
    private long timestamp;
}
