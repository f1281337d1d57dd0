package com.dallalio.live.entity.response;

/**
 * A recommended user to follow (Follow.recommend).
 */
public class RecommendListResponse {
}
