package com.dallalio.live.entity.response.socket;

/**
 * Frame "followMsg": a user followed the anchor.
 */
public class FollowMsg extends BaseSocket<FollowMsg.DataBean> {
    public static class DataBean extends UserContentData {
    }
}
