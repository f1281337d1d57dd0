package com.dallalio.live.entity.response.bean;

/**
 * Data of the getBlacklist reply. No field of it is read yet.
 */
public class BlacklistBean {
}
