/*
 * Event carrying a user id and an int attention status in public fields, set once by the
 * constructor.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 关注广播
 */

public class UserAttentionAction extends BaseEvent {

    public String user_id;
    public int attention_status;

    public UserAttentionAction(String user_id, int attention_status) {
        this.user_id = user_id;
        this.attention_status = attention_status;
    }
}
