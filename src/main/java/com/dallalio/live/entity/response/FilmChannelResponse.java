package com.dallalio.live.entity.response;

/**
 * One video channel of the "tabDict" list; ChannelChooseEvent carries the chosen one.
 */
public class FilmChannelResponse {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
