/*
 * Keeps one object per device type in a concurrent map, keyed by the lowercased type, so lookups
 * ignore case.
 */
package com.valdanix.dustbin.das;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceTypeManager<T extends DeviceTypeSelectable> {
    private Map<String, T> map = new ConcurrentHashMap<>();

    public T get(String deviceType) {
        return map.get(deviceType.toLowerCase());
    }

    public void register(T t) {
        map.put(t.getDeviceType().toLowerCase(), t);
    }
}
