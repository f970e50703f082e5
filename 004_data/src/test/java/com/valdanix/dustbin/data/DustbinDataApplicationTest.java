/*
 * Runs the data application against embedded Kafka and its ZooKeeper, publishes four TRCAN
 * reports, and reads the stored parameters back through a remote Dubbo reference. It checks that a
 * later 130 report overwrites an earlier one, that other command ids are not stored, and that an
 * unknown device gives null.
 */
package com.valdanix.dustbin.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.valdanix.dustbin.data.service.IDustbinParamService;

import org.apache.dubbo.config.ReferenceConfig;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.jupiter.api.Test;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.kafka.test.utils.KafkaTestUtils;

@EmbeddedKafka(topics = "dms-trcan", bootstrapServersProperty = "kafka.bootstrap.servers")
class DustbinDataApplicationTest {

	@Test
	void parametersReportsAreStoredAndServedOverDubbo(EmbeddedKafkaBroker broker) throws Exception {
		// The embedded broker's ZooKeeper address is passed as the zookeeper.address property.
		DustbinDataApplication.main(new String[] {"--zookeeper.address=" + broker.getZookeeperConnectionString()});
		KafkaProducer<String, String> producer = new KafkaProducer<>(KafkaTestUtils.producerProps(broker),
				new StringSerializer(), new StringSerializer());
		// Same shape as the JSON the access server publishes: placeholders take the command code,
		// the device id and Limit1.
		String msg = "{\"msgCode\":\"%s\",\"sourceDeviceId\":\"%s\",\"params\":{\"Limit1\":%d,\"ConnectString\":\"host\"}}";
		// BIN-1's 80 should be replaced by 70, the 128 report with 10 should be ignored, and
		// BIN-2, sent last, is the record waited for below.
		for (String values : new String[] {"130 BIN-1 80", "130 BIN-1 70", "128 BIN-1 10", "130 BIN-2 50"}) {
			String[] v = values.split(" ");
			producer.send(new ProducerRecord<>("dms-trcan", String.format(msg, v[0], v[1], Integer.valueOf(v[2]))));
		}
		ReferenceConfig<IDustbinParamService> reference = new ReferenceConfig<>();
		reference.setInterface(IDustbinParamService.class);
		// Scope remote makes the calls go through Dubbo rather than to a bean in this JVM.
		reference.setScope("remote");
		IDustbinParamService service = reference.get();
		// Waits up to 100 rounds of 100 ms, about 10 s, for BIN-2's report to be stored.
		for (int i = 0; i < 100 && service.getByDeviceId("BIN-2") == null; i++) {
			Thread.sleep(100);
		}
		assertEquals(70, service.getByDeviceId("BIN-1").getLimit1());
		assertEquals("host", service.getByDeviceId("BIN-1").getConnectString());
		assertNull(service.getByDeviceId("NO-BIN"));
	}
}
