package com.dallalio.live.entity.response;

/**
 * Payload of User.getContrRank (贡献榜).
 */
public class BeanRankResponse {
}
