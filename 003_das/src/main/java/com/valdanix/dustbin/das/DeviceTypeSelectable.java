/*
 * Supplies the device type key under which DeviceTypeManager registers an object.
 */
package com.valdanix.dustbin.das;

public interface DeviceTypeSelectable {
    String getDeviceType();
}
