/*
 * Subclasses give the Kafka servers and group id in config, subscribe the consumer, and receive
 * each record in process. When properties are set, one background thread polls and hands records
 * over until destroy clears the running flag.
 */
package com.valdanix.util.kafka.consumer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

/** Polls Kafka in a thread of its own, from the bean's creation until the context closes. */
@Slf4j
public abstract class AbstractKafkaReceiver implements InitializingBean, DisposableBean {
	private KafkaConsumer<String, String> consumer;
	/**
	 * The flag is volatile so that clearing it in destroy is seen by the polling thread.
	 */
	private volatile boolean running = true;

	protected abstract void config(ReceiverConfig config);

	protected abstract void subscribe(KafkaConsumer<String, String> consumer);

	public abstract void process(ConsumerRecord<String, String> record);

	/**
	 * consumer is only assigned inside afterPropertiesSet, so this helper works only from a
	 * subscribe override.
	 */
	protected void subscribeTopics(String[] topics) {
		consumer.subscribe(Arrays.asList(topics));
	}

	@Override
	public void afterPropertiesSet() {
		ReceiverConfig config = new ReceiverConfig();
		config(config);
		// With auto.offset.reset set to earliest, a new group reads the topic from its start, so
		// records sent before the consumer joined are still received.
		consumer = new KafkaConsumer<>(Map.of("bootstrap.servers", config.getKafkaServers(),
				"group.id", config.getGroupId(), "auto.offset.reset", "earliest"),
				new StringDeserializer(), new StringDeserializer());
		subscribe(consumer);
		new Thread(() -> {
			while (running) {
				// poll waits at most one second, which bounds how long the loop takes to notice
				// that running is false.
				for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofSeconds(1))) {
					// A record whose processing throws is logged and skipped, and the loop carries
					// on with the rest.
					try {
						process(record);
					} catch (Exception e) {
						log.warn("record {} not processed", record, e);
					}
				}
			}
			// The consumer is closed on the polling thread because KafkaConsumer must not be used
			// from more than one thread.
			consumer.close();
		}, "kafka-receiver").start();
	}

	@Override
	public void destroy() {
		running = false;
	}
}
