/*
 * Immutable event carrying a tag, a user id and an int follow state; all three are set in the
 * constructor and only read afterwards through getters.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateFollowHeaderEvent extends BaseEvent {

    private String tag;
    private String userId;
    private int is_follow;

    public UpdateFollowHeaderEvent(String tag, String userId, int is_follow) {
        this.tag = tag;
        this.userId = userId;
        this.is_follow = is_follow;
    }

    public String getUserId() {
        return userId;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getTag() {
        return tag;
    }
}
