package com.dallalio.live.entity.response;

/**
 * RedPacket.record, read from the whole body.
 */
public class RedPacketRecordBean {
}
