package com.valdanix.dustbin.common.protocol;

import java.nio.ByteBuffer;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** a received frame: its header, and its content positioned at the body */
@Getter
@AllArgsConstructor
public class MsgWrap {
    private String deviceType;
    private String deviceId;
    private int cmdId;
    private long timestamp;
    private ByteBuffer content;
}
