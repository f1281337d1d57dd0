package com.dallalio.live.entity.response.bean;

/**
 * Data of the getFriends reply. No field of it is read yet.
 */
public class FriendsBean {
}
