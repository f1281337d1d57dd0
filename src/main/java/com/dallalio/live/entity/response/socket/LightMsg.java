package com.dallalio.live.entity.response.socket;

/**
 * Frame "lightMsg": a user lit up the room.
 */
public class LightMsg extends BaseSocket<LightMsg.DataBean> {
    public static class DataBean extends UserContentData {
    }
}
