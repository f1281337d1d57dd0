/*
 * BaseEvent carrying count, video id and type as strings.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

public class EventCommentCount extends BaseEvent {
    /**
     * The defaults of "" and "1" are always overwritten by the only constructor, which stores
     * whatever it is given, including null.
     */
    public String count="";
    public String video_i="";
    public String type = "1";

    public EventCommentCount(String count, String video_i, String type) {
        this.count = count;
        this.video_i = video_i;
        this.type = type;
    }
}
