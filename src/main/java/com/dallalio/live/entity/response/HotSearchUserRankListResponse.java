package com.dallalio.live.entity.response;

/**
 * One entry of Search.rankList (用户点赞排行榜).
 */
public class HotSearchUserRankListResponse {
}
