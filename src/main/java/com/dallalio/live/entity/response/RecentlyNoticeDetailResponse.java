package com.dallalio.live.entity.response;

/**
 * An entry of the film trailer time line (FilmTrailer.getTimeLine).
 */
public class RecentlyNoticeDetailResponse {
}
