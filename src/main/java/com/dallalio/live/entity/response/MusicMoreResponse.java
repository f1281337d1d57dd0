/*
 * Pairs a music category's id with its title, both strings set only by parsing.
 */
package com.dallalio.live.entity.response;

/**
 * A music category (Music.home, Room.musicHome).
 */
public class MusicMoreResponse {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
