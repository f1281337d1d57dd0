/*
 * Event carrying a single public int named msg.
 */
package com.dallalio.live.event;

public class PhotoSelectEvent {
    public int msg;

    public PhotoSelectEvent(int msg) {
        this.msg = msg;
    }
}
