package com.valdanix.dustbin.common.protocol;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valdanix.das.msg.AbsDeviceMsg;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.dms.KDmsTopics;

import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.springframework.beans.factory.annotation.Value;

/** Answers a received message and publishes it as JSON, keyed by device id, on its device type's topic. */
public abstract class AbstractMsgProcessor {
	private static final ObjectMapper JSON = new ObjectMapper();

	@Value("${kafka.bootstrap.servers}")
	private String kafkaServers;

	private KafkaProducer<String, String> producer;

	@PostConstruct
	public void openProducer() {
		// One producer serves every message; KafkaProducer may be shared across threads.
		producer = new KafkaProducer<>(Map.of("bootstrap.servers", kafkaServers),
				new StringSerializer(), new StringSerializer());
	}

	/** fills in the reply, not sent while it has no msgCode; true publishes the received message */
	protected abstract boolean processDeviceMsg(DeviceMsg msg, String msgCode);

	/** @return the reply to send back, or null */
	public DeviceMsg process(AbsDeviceMsg received) throws Exception {
		DeviceMsg reply = new DeviceMsg();
		// The reply goes back to the sender, but only if the handler sets its msgCode.
		reply.setTargetDeviceType(received.getSourceDeviceType());
		reply.setTargetDeviceId(received.getSourceDeviceId());
		if (processDeviceMsg(reply, received.getMsgCode())) {
			// Keyed by device id, so one device's records go to one partition, in order.
			producer.send(new ProducerRecord<>(KDmsTopics.getTopicByDeviceType(received.getSourceDeviceType()),
					received.getSourceDeviceId(), JSON.writeValueAsString(received)));
		}
		// No msgCode means no reply, as for TRCAN command 130.
		return reply.getMsgCode() == null ? null : reply;
	}
}
