package com.dallalio.live.entity.response.bean;

/**
 * Data of the sendGift reply. No field of it is read yet.
 */
public class SendResultBean {
}
