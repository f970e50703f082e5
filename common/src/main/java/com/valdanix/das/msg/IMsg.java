/*
 * The view of a message that encode needs: command code, target type and id, and parameters by
 * key.
 */
package com.valdanix.das.msg;

public interface IMsg {
	String getMsgCode();

	Object get(String key);

	String getTargetDeviceType();

	String getTargetDeviceId();
}
