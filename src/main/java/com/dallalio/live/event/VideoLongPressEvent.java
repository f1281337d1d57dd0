/*
 * Plain event holding a public id string given at construction.
 */
package com.dallalio.live.event;

public class VideoLongPressEvent {
    public String id = "";

    public VideoLongPressEvent(String id) {
        this.id = id;
    }
}
