/*
 * Consumes Kafka messages from one device type's topic and passes each record's topic and string
 * value to the dustbin parameter service.
 */
package com.valdanix.dustbin.data.service.impl;

import com.valdanix.dms.KDmsTopics;
import com.valdanix.util.kafka.consumer.AbstractKafkaReceiver;
import com.valdanix.util.kafka.consumer.ReceiverConfig;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 接收器
 */
@Service
public class DustbinDataReceiver extends AbstractKafkaReceiver {

	@Autowired
	private DustbinParamServiceImpl dustbinParamService;

	/**
	 * Broker list and consumer group come from application properties and are applied in config
	 * below.
	 */
	@Value("${kafka.bootstrap.servers}")
	private String brokers;

	@Value("${kafka.group.id}")
	private String groupId;
	
	
	
	/**
	 * Subscribes through the inherited helper to the single topic that KDmsTopics maps the device
	 * type code to.
	 */
	@Override
	protected void subscribe(KafkaConsumer<String, String> consumer) {
		//订阅智能垃圾桶数据
		String[] topics = {KDmsTopics.getTopicByDeviceType("TRCAN")};
		//订阅主题
		this.subscribeTopics(topics);
	}
	/**
	 * 配置kafka参数
	 *
	 */
	@Override
	protected void config(ReceiverConfig config) {
		config.setKafkaServers(brokers);
		config.setGroupId(groupId);
	}

	@Override
	public void process(ConsumerRecord<String, String> record) {
		// Only topic and value are forwarded; the record key, partition and offset are not used
		// here.
		String topic = record.topic();
		String value = record.value();
		//处理消息
		dustbinParamService.handleMessage(topic, value);
	}

}
