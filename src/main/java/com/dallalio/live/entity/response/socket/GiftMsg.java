package com.dallalio.live.entity.response.socket;

/**
 * Frame "giftMsg": the chat line announcing a gift.
 */
public class GiftMsg extends BaseSocket<GiftMsg.DataBean> {
    public static class DataBean extends UserContentData {
    }
}
