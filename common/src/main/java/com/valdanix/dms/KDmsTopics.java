package com.valdanix.dms;

/** Kafka topics of the device management system */
public class KDmsTopics {
    /** the topic that carries the messages of one device type */
    public static String getTopicByDeviceType(String deviceType) {
        return "dms-" + deviceType.toLowerCase();
    }
}
