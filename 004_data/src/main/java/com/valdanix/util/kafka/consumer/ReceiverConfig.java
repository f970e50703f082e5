/*
 * Settings a subclass fills in from its config override: the Kafka bootstrap servers and the
 * consumer group id.
 */
package com.valdanix.util.kafka.consumer;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ReceiverConfig {
	private String kafkaServers;
	private String groupId;
}
