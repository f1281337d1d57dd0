package com.dallalio.live.entity.response;

/**
 * Reply of RedPacket.wordList, read whole, not wrapped in BaseResponse.
 */
public class CommandListBean {
}
