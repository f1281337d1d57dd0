package com.dallalio.live.entity.response;

/**
 * Props.useProps reply.
 */
public class MyHonorableResponse {
}
