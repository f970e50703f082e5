/*
 * Starts the TSALM access server on UDP port 9002 with embedded Kafka and sends an alarm report.
 * It expects the reply code 0x81 and a dms-tsalm record holding Alarm and Battery, then checks the
 * time sync reply.
 */
package com.valdanix.tsalm.das;

import static com.valdanix.das.simple.udp.TestDevice.published;
import static com.valdanix.das.simple.udp.TestDevice.send;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valdanix.das.simple.udp.TestDevice;

import org.junit.jupiter.api.Test;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.context.EmbeddedKafka;

@EmbeddedKafka(topics = "dms-tsalm", bootstrapServersProperty = "kafka.bootstrap.servers")
class TsalmDasApplicationTest {

	@Test
	void alarmAndTimeSyncAreAnsweredAndPublished(EmbeddedKafkaBroker broker) throws Exception {
		TsalmDasApplication.main(new String[0]);
		TestDevice.subscribe(broker);
		// 0x80 is 128 and 0x81 is 129, the same alarm exchange the dustbin server answers on port
		// 9001.
		assertEquals((byte) 0x81, send(9002, "TSALM", "ALM-1", 0x80, new byte[] {1, 0, 99}).get());
		published("dms-tsalm", "\"Alarm\":1", "\"Battery\":99");
		TestDevice.assertTimeSync(9002);
	}
}
