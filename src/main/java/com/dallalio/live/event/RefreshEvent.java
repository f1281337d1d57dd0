/*
 * BaseEvent with no fields; posting one is the whole message.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

public class RefreshEvent extends BaseEvent {

    public RefreshEvent() {
    }
}
