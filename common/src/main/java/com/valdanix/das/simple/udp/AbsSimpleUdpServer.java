/*
 * Each datagram is decoded by the resolver, passed to the processor, and any reply is encoded and
 * sent to the sender's address. All of this runs on one receive thread, so messages are handled
 * one at a time in arrival order.
 */
package com.valdanix.das.simple.udp;

import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.dustbin.common.protocol.AbstractMsgProcessor;
import com.valdanix.dustbin.common.protocol.AbstractMsgResolver;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/** Receives frames on ${udp.port}, has them decoded and processed, and sends back the replies. */
@Slf4j
public abstract class AbsSimpleUdpServer {
	@Value("${udp.port}")
	private int port;

	@Autowired
	private AbstractMsgResolver resolver;

	@Autowired
	private AbstractMsgProcessor processor;

	/** binds the port and receives in a thread of its own */
	@SneakyThrows
	public void start() {
		// The socket is bound before the thread starts, so a port that is already in use makes
		// start itself fail.
		DatagramSocket socket = new DatagramSocket(port);
		log.info("udp server listening on port {}", port);
		new Thread(() -> {
			// One 2048-byte buffer is reused for every datagram; decode sees only the received
			// length, so bytes left from a longer earlier datagram are ignored.
			byte[] data = new byte[2048];
			while (true) {
				// A new packet each time resets the length to the full buffer, since receive
				// shrinks it to the size of the last datagram.
				DatagramPacket packet = new DatagramPacket(data, data.length);
				try {
					socket.receive(packet);
					DeviceMsg reply = processor.process(resolver.decode(ByteBuffer.wrap(data, 0, packet.getLength())));
					// process returns null when the handler set no msgCode, and then nothing is
					// sent.
					if (reply != null) {
						byte[] out = resolver.encode(reply);
						socket.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
					}
				} catch (Exception e) {
					log.warn("bad datagram from {}", packet.getSocketAddress(), e);
				}
			}
		}, "udp-server").start();
	}
}
