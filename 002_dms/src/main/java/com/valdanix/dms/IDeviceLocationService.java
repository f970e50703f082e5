/*
 * Declares operations to attach a device number to an entity's coordinates, then fetch that
 * location by type.
 */
package com.valdanix.dms;

import com.valdanix.dms.dto.DeviceLocationDto;

public interface IDeviceLocationService {

    long bindLocation(String deviceNumber, String entityId, String entityName, int locType, double longitude, double latitude, String remark);

    DeviceLocationDto getLocation(String deviceNumber, int locType);

}
