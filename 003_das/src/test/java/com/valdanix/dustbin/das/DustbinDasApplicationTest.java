/*
 * Starts the whole access server against an embedded Kafka broker and plays a device over UDP port
 * 9001. Each test checks the reply's command id and the JSON published on the device type's topic.
 * TRCAN commands 128, 132 and 134 are answered with the id plus one, while 130 gets no reply but
 * is still published; TSALM alarms and time sync are checked the same way.
 */
package com.valdanix.dustbin.das;

import static com.valdanix.das.simple.udp.TestDevice.published;
import static com.valdanix.das.simple.udp.TestDevice.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.valdanix.das.simple.udp.TestDevice;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.context.EmbeddedKafka;

/**
 * bootstrapServersProperty sets kafka.bootstrap.servers to the embedded broker, the property the
 * processor's producer is built from.
 */
@EmbeddedKafka(topics = {"dms-trcan", "dms-tsalm"}, bootstrapServersProperty = "kafka.bootstrap.servers")
class DustbinDasApplicationTest {

    @BeforeAll
    static void start(EmbeddedKafkaBroker broker) {
        // The server is started once for the class and keeps running for both tests.
        DustbinDasApplication.main(new String[0]);
        TestDevice.subscribe(broker);
    }

    @Test
    void trcanReportsAreAnsweredAndPublished() throws Exception {
        // The expected Battery 300 equals bytes 1 and 44 taken as a big-endian pair (1*256+44),
        // and Temperatue 25.0 equals the pair 0 and 250 divided by ten.
        assertEquals((byte) 129, send(9001, "TRCAN", "BIN-1", 128, new byte[] {10, 20, 30, 5, 1, 44, 0, (byte) 250}).get());
        published("dms-trcan", "\"Remain3\":30", "\"Temperatue\":25.0", "\"Battery\":300");
        // send returns null when no reply comes within its timeout, so command 130 must go
        // unanswered. The body has the layout MsgResolverTest expects for command 131: Limit1,
        // Limit2, ReportInterval, then a length-prefixed string.
        assertNull(send(9001, "TRCAN", "BIN-1", 130, new byte[] {80, 90, 60, 4, 'h', 'o', 's', 't'}));
        published("dms-trcan", "\"ConnectString\":\"host\"", "\"Limit2\":90");
        assertEquals((byte) 133, send(9001, "TRCAN", "BIN-1", 132, new byte[] {1, 0, 0, 0}).get());
        published("dms-trcan", "\"AlarmMove\":true");
        // Twelve bytes: two ASCII letters, then two big-endian floats, the second of which is
        // expected back as Lon.
        ByteBuffer position = ByteBuffer.allocate(12).put("NE".getBytes()).putFloat(30.5F).putFloat(120.25F);
        assertEquals((byte) 135, send(9001, "TRCAN", "BIN-1", 134, position.array()).get());
        published("dms-trcan", "\"Lon\":120.25");
    }

    @Test
    void tsalmAlarmAndTimeSyncAreAnsweredAndPublished() throws Exception {
        assertEquals((byte) 129, send(9001, "TSALM", "ALM-1", 128, new byte[] {1, 0, 99}).get());
        published("dms-tsalm", "\"Alarm\":1");
        // The record published for the time sync carries msgCode 5, the received command, not the
        // reply's 6.
        TestDevice.assertTimeSync(9001);
        published("dms-tsalm", "\"msgCode\":\"5\"");
    }
}
