/*
 * Wraps the recommended music in one list; getList returns null when no list was filled in.
 */
package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Music.recommend: recommended music.
 */
public class RecommendMusicResponse {
    private List<MusicRespone> list;

    public List<MusicRespone> getList() {
        return list;
    }
}
