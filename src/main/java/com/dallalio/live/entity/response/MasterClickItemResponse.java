package com.dallalio.live.entity.response;

/**
 * Reply of Follow.follow from a rank row. status 1 means the user is followed now, any other
 * value means unfollowed.
 */
public class MasterClickItemResponse {
    private int status;

    public int getStatus() {
        return status;
    }
}
