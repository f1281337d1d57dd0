package com.dallalio.live.entity.response;

/**
 * A prop the user owns (Props.getUserProps).
 */
public class MyHonorableCarResponse {
}
