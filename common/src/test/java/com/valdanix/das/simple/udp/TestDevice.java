/*
 * Plays a device in the access server tests. send builds a frame in the server's layout, sends it
 * over loopback UDP and returns the reply's payload, while published reads records from a consumer
 * that subscribe creates. subscribe must run before published because the consumer is shared
 * static state; assertTimeSync sends a time sync and checks the reply.
 */
package com.valdanix.das.simple.udp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.utils.KafkaTestUtils;

public class TestDevice {
	static KafkaConsumer<String, String> consumer;

	public static void subscribe(EmbeddedKafkaBroker broker) {
		// consumerProps uses group test with auto commit on; the consumer is then subscribed to
		// every topic the embedded broker created.
		consumer = new KafkaConsumer<>(KafkaTestUtils.consumerProps("test", "true", broker),
				new StringDeserializer(), new StringDeserializer());
		broker.consumeFromAllEmbeddedTopics(consumer);
	}

	/** asserts that the next record on the topic holds each of the JSON fields */
	public static void published(String topic, String... fields) {
		// getSingleRecord expects one record on the topic, so each call checks the record of one
		// sent message.
		String json = KafkaTestUtils.getSingleRecord(consumer, topic).value();
		// Matching is by substring, so fields are given exactly as they appear in the JSON, quotes
		// included.
		Arrays.stream(fields).forEach(field -> assertTrue(json.contains(field), json));
	}

	/** @return the reply to the sender, positioned at its command id; null when none comes */
	public static ByteBuffer send(int port, String type, String id, int cmdId, byte... body) throws Exception {
		// 64 bytes must hold the type, the id and the body together.
		ByteBuffer buf = ByteBuffer.allocate(64).put((byte) type.length()).put(type.getBytes())
				.put((byte) id.length()).put(id.getBytes());
		// header marks where type and id end; the reply must repeat these bytes because the server
		// addresses its reply to the sender.
		int header = buf.position();
		// After the header: the command byte, the sender's 8-byte time, then the body.
		buf.put((byte) cmdId).putLong(System.currentTimeMillis()).put(body);
		try (DatagramSocket socket = new DatagramSocket()) {
			// After three seconds without a reply, receive throws SocketTimeoutException, which is
			// returned as null below.
			socket.setSoTimeout(3000);
			socket.send(new DatagramPacket(buf.array(), buf.position(), InetAddress.getLoopbackAddress(), port));
			DatagramPacket reply = new DatagramPacket(new byte[512], 512);
			socket.receive(reply);
			// The reply's type and id must match the request's.
			assertArrayEquals(Arrays.copyOf(buf.array(), header), Arrays.copyOf(reply.getData(), header));
			// The returned buffer starts at the reply's command id, offset 12 for TSALM and ALM-1.
			return ByteBuffer.wrap(reply.getData(), header, reply.getLength() - header);
		} catch (SocketTimeoutException e) {
			return null;
		}
	}

	/** time sync (5) is answered with 6, carrying the server's time */
	public static void assertTimeSync(int port) throws Exception {
		ByteBuffer reply = send(port, "TSALM", "ALM-1", 5);
		// get reads the command id and moves past it, so the server's timestamp follows, and
		// RtcTime lies 8 bytes further on at position plus 8.
		assertEquals(6, reply.get());
		// RtcTime must be within five seconds of this machine's clock.
		assertTrue(Math.abs(reply.getLong(reply.position() + 8) - System.currentTimeMillis()) < 5000);
	}
}
