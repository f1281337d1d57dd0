package com.dallalio.live.entity.response.bean;

/**
 * Data of the giftInfo reply. No field of it is read yet.
 */
public class GiftVideoBean {
}
