package com.dallalio.live.entity.response;

/**
 * A music category with its songs (Music.home, Room.musicHome).
 */
public class MusicMoreResponse {
}
