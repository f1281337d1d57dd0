/*
 * Same shape as SearchEvent: one type string that cannot be changed after construction, read
 * through getType.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

public class SearchFocusPageEvent extends BaseEvent {
    private String type;

    public SearchFocusPageEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
