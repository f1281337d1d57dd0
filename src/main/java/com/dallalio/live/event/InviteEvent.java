/*
 * Immutable event value holding one row position, set once in the constructor and read through
 * getPosition.
 */
package com.dallalio.live.event;

/**
 * 连麦邀请被拒绝：position 是发出邀请的那一行，未邀请过时为 -1
 */
public class InviteEvent {
    private int position;

    public InviteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
