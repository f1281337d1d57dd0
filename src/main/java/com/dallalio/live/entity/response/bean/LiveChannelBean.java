package com.dallalio.live.entity.response.bean;

/**
 * Data of the liveChannel reply. No field of it is read yet.
 */
public class LiveChannelBean {
}
