package com.dallalio.live.entity.response;

/**
 * Friends.getfriendcode: the user's invite slogan.
 */
public class SloganResponse {
}
