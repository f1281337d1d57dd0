package com.dallalio.live.entity.response;

/**
 * RedPacket.statistic, read from the whole body.
 */
public class RedPacketStatisticBean {
}
