package com.dallalio.live.entity.response;

/**
 * Payload of Video.support (视频点赞): the video's like count after it.
 */
public class GoodLikeResponse {
    private String zan_sum;

    public String getZan_sum() {
        return zan_sum;
    }
}
