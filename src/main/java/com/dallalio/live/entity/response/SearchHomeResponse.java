package com.dallalio.live.entity.response;

/**
 * Search.index: the search home page.
 */
public class SearchHomeResponse {
}
