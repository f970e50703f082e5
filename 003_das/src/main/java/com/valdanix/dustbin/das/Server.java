/*
 * Registers the inherited simple UDP server as a Spring component, unchanged.
 */
package com.valdanix.dustbin.das;

import com.valdanix.das.simple.udp.AbsSimpleUdpServer;

import org.springframework.stereotype.Component;

@Component
public class Server extends AbsSimpleUdpServer {
}
