/*
 * Event wrapping one music response, fixed at construction with no setter, so receivers only read
 * the song it carries.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;
import com.dallalio.live.entity.response.MusicRespone;

public class SingSongEvent extends BaseEvent {
    private MusicRespone musicRespone;

    public MusicRespone getMusicRespone() {
        return musicRespone;
    }

    public SingSongEvent(MusicRespone musicRespone) {

        this.musicRespone = musicRespone;
    }
}
