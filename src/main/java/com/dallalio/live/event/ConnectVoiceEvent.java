/*
 * Immutable event value: both the user id and the list position are set once in the constructor
 * and are only read afterwards.
 */
package com.dallalio.live.event;

/**
 * 主播邀请某位用户连麦：被邀请用户的 id 和他在列表里的位置
 */
public class ConnectVoiceEvent {
    private String userId;
    private int position;

    public ConnectVoiceEvent(String userId, int position) {
        this.userId = userId;
        this.position = position;
    }

    public String getUserId() {
        return userId;
    }

    public int getPosition() {
        return position;
    }
}
