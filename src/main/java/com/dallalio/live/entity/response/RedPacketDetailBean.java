package com.dallalio.live.entity.response;

/**
 * RedPacket.currentRecord, read from the whole body.
 */
public class RedPacketDetailBean {
}
