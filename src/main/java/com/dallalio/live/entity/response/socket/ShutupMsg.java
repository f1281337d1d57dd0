package com.dallalio.live.entity.response.socket;

/**
 * Frame "shutupMsg": the chat line announcing a mute.
 */
public class ShutupMsg extends BaseSocket<ShutupMsg.DataBean> {
    public static class DataBean extends UserContentData {
    }
}
