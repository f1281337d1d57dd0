package com.dallalio.live.entity.response;

/**
 * A reward message of the user's videos (Message.getList).
 */
public class RewardMineBean {
}
