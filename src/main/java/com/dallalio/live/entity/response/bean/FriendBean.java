package com.dallalio.live.entity.response.bean;

/**
 * Data of the getFriendSearch reply. No field of it is read yet.
 */
public class FriendBean {
}
