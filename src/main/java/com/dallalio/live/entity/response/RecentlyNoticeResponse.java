package com.dallalio.live.entity.response;

/**
 * FilmTrailer.getNotice: the film trailers.
 */
public class RecentlyNoticeResponse {
}
