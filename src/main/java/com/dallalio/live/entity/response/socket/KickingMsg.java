package com.dallalio.live.entity.response.socket;

/**
 * Frame "kickingMsg": the chat line announcing a kick.
 */
public class KickingMsg extends BaseSocket<KickingMsg.DataBean> {
    public static class DataBean extends UserContentData {
    }
}
