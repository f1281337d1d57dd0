package com.dallalio.live.entity.response;

/**
 * Payload of Props.getPropsList (one object, not a list).
 */
public class HonorableCarBean {
}
