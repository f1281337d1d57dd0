package com.dallalio.live.entity.response;

/**
 * Payload of Video.support (视频点赞).
 */
public class GoodLikeResponse {
}
