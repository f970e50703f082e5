/*
 * Device message with string header fields plus a map of named parameters that put and get write
 * and read. Lombok generates the getters that JSON serialization of the message uses.
 */
package com.valdanix.das.msg;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class AbsDeviceMsg implements IMsg {
	private String msgCode;
	private String sourceDeviceType;
	private String sourceDeviceId;
	private String targetDeviceType;
	private String targetDeviceId;
	/**
	 * The map starts empty, so get returns null for any key that was never put.
	 */
	private Map<String, Object> params = new HashMap<>();

	public void put(String key, Object value) {
		params.put(key, value);
	}

	@Override
	public Object get(String key) {
		return params.get(key);
	}
}
