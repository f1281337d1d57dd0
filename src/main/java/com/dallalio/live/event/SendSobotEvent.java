/*
 * Immutable event value: the unread count is set once in the constructor and only read afterwards.
 */
package com.dallalio.live.event;

/**
 * 智齿客服的未读消息数
 */
public class SendSobotEvent {
    private int noReadCount;

    public SendSobotEvent(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public int getNoReadCount() {
        return noReadCount;
    }
}
