/*
 * Event holding one string, set at construction and readable but not replaceable afterwards.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

public class SetRecycleStateEvent extends BaseEvent {

    private String str;

    public String getStr() {
        return str;
    }

    public SetRecycleStateEvent(String str) {
        this.str = str;
    }
}
