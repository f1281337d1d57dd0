package com.dallalio.live.entity.response;

/**
 * Common.refreshToken reply.
 */
public class RefreshTokenBean {
}
