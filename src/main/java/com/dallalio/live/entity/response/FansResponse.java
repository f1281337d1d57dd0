package com.dallalio.live.entity.response;

/**
 * One user of fansList, messageFollowList and Friends.getFriendsList.
 */
public class FansResponse {
    private String user_id;

    public String getUser_id() {
        return user_id;
    }
}
