package com.dallalio.live.entity.response;

/**
 * Search.user, read from the whole body.
 */
public class SearchUser {
}
