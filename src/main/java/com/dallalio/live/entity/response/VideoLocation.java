/*
 * Describes one shooting place. It is read-only except is_collect, whose setter lets a caller mark
 * the place collected or not without touching the other fields. Score and video count are strings
 * as received.
 */
package com.dallalio.live.entity.response;

/**
 * A place videos were shot at (Video.locationDetail, collected places).
 */
public class VideoLocation {
    private String id;
    private String name;
    private String cover;
    private String street_address;
    private String city_name;
    private String comment_score;
    private String video_num;
    private String is_collect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getStreet_address() {
        return street_address;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getComment_score() {
        return comment_score;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getIs_collect() {
        return is_collect;
    }

    /**
     * Changes only the flag; there is no collect count here to keep in step.
     */
    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
