package com.valdanix.stubs.broker;

import org.springframework.kafka.test.EmbeddedKafkaBroker;

/**
 * Stand-in for the production ZooKeeper and Kafka: starts spring-kafka-test's real ZooKeeper
 * on 127.0.0.1:2181 and a real Kafka broker on 127.0.0.1:9092 in this JVM, and keeps them running.
 */
public class BrokerMain {
	public static void main(String[] args) throws InterruptedException {
		EmbeddedKafkaBroker broker = new EmbeddedKafkaBroker(1).zkPort(2181).kafkaPorts(9092);
		broker.afterPropertiesSet();
		System.out.println("zookeeper 127.0.0.1:2181, kafka " + broker.getBrokersAsString());
		Thread.currentThread().join();
	}
}
