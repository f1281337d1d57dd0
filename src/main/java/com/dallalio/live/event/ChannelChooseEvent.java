/*
 * BaseEvent carrying one FilmChannelResponse in a public field set by its only constructor.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;
import com.dallalio.live.entity.response.FilmChannelResponse;

public class ChannelChooseEvent extends BaseEvent {
    public FilmChannelResponse bean;

    public ChannelChooseEvent(FilmChannelResponse bean) {
        this.bean = bean;
    }
}
