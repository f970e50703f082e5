package com.valdanix.tsalm.das;

import com.valdanix.das.simple.udp.AbsSimpleUdpServer;

import org.springframework.stereotype.Component;

/**
 * 服务器类
 * 
 */
@Component
public class Server extends AbsSimpleUdpServer {
}
