package com.dallalio.live.entity.response;

/**
 * One entry of Search.rankList (热点排行榜).
 */
public class HotSearchHotRankListResponse {
}
