/*
 * Plain event with one public int msg, set by the constructor.
 */
package com.dallalio.live.event;

public class VideoChooseEvent {
    public int msg = 1;

    public VideoChooseEvent(int msg) {
        this.msg = msg;
    }
}
