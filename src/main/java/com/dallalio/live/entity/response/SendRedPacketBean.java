package com.dallalio.live.entity.response;

/**
 * RedPacket.send, read from the whole body.
 */
public class SendRedPacketBean {
}
