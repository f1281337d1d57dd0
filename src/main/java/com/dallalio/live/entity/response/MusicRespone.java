package com.dallalio.live.entity.response;

/**
 * A piece of music (search, collections, music lists). play is kept on the client only and marks
 * the row whose preview is playing.
 */
public class MusicRespone {
    private String music_id;
    private String title;
    private String author;
    private String cover;
    // number of videos that use it
    private String use_num;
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

    public String getCover() {
        return cover;
    }

    public String getUse_num() {
        return use_num;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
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
