package com.dallalio.live.entity.response;

/**
 * Music.recommend: recommended music.
 */
public class RecommendMusicResponse {
}
