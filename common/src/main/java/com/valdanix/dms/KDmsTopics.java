/*
 * Maps a device type to its Kafka topic in lower case, for example TRCAN to dms-trcan.
 */
package com.valdanix.dms;

public class KDmsTopics {
	public static String getTopicByDeviceType(String deviceType) {
		return "dms-" + deviceType.toLowerCase();
	}
}
