/*
 * Event with no data and no BaseEvent parent; its type is the whole signal.
 */
package com.dallalio.live.event;

public class RechargeEvent {

    public RechargeEvent() {
    }
}
