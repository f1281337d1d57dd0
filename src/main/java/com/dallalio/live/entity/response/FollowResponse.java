package com.dallalio.live.entity.response;

/**
 * One entry of Message.getList (消息关注).
 */
public class FollowResponse {
}
