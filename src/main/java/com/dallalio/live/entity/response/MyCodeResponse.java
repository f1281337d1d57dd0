package com.dallalio.live.entity.response;

/**
 * Friends.generate: the user's invite code page.
 */
public class MyCodeResponse {
}
