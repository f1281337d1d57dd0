package com.dallalio.live.entity.response;

/**
 * A piece of music (search, collections, music lists). play is kept on the client only and marks
 * the row whose preview is playing.
 */
public class MusicRespone {
    private String music_id;
    private String title;
    private String author;
    // audio url
    private String link;
    // lyric file url
    private String lrc;
    private int is_collect;
    private boolean play;

    public String getMusic_id() {
        return music_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getLink() {
        return link;
    }

    public String getLrc() {
        return lrc;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
