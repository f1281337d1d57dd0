package com.dallalio.live.entity.response.bean;

/**
 * Data of the getAckLive reply. No field of it is read yet.
 */
public class AckLive {
}
