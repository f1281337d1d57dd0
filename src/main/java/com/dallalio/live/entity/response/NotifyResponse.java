package com.dallalio.live.entity.response;

/**
 * A system message (Message.getList).
 */
public class NotifyResponse {
}
