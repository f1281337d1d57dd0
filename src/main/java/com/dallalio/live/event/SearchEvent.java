/*
 * BaseEvent carrying one type string, set at construction and exposed only through getType.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

public class SearchEvent extends BaseEvent {
    private String type;

    public SearchEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
