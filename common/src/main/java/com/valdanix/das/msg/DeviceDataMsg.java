/*
 * Device message that also carries a timestamp as a long.
 */
package com.valdanix.das.msg;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DeviceDataMsg extends AbsDeviceMsg {
	private long timestamp;
}
