package com.dallalio.live.entity.response;

/**
 * Payload of User.bindThird.
 */
public class BindThirdResponse {
}
