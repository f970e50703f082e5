/*
 * Decoded header handed to a subclass's decode, with content positioned at the start of the body.
 */
package com.valdanix.dustbin.common.protocol;

import java.nio.ByteBuffer;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class MsgWrap {
	private String deviceType;
	private String deviceId;
	private int cmdId;
	private long timestamp;
	private ByteBuffer content;
}
