package com.dallalio.live.entity.response;

/**
 * Payload of the toggle requests (collect, like, dislike, delete, star).
 */
public class ChangeState {
    private int status; // 1 为已选中

    public int getStatus() {
        return status;
    }
}
