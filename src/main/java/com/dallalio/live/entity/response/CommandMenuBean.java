package com.dallalio.live.entity.response;

/**
 * Reply of RedPacket.wordMenu, read whole, not wrapped in BaseResponse.
 */
public class CommandMenuBean {
}
