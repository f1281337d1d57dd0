/*
 * BaseEvent carrying one int position, fixed at construction and read through getPos.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

public class MasterItemEvent extends BaseEvent {
    private int pos;

    public MasterItemEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
