package com.dallalio.live.entity.response;

/**
 * A row of a video's reward rank (Video.getRewardRank).
 */
public class RewardRankResponse {
}
