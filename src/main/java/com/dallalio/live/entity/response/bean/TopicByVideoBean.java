/*
 * A topic header record of five strings, counts included, so video_num and play_num need parsing
 * before any arithmetic.
 */
package com.dallalio.live.entity.response.bean;

/**
 * Data of the topicByVideo reply: the topic's header on TopicDetailActivity.
 */
public class TopicByVideoBean {
    private String topic_id;
    private String title;
    private String video_num;
    private String play_num;
    private String is_collect;

    public String getTopic_id() {
        return topic_id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getPlay_num() {
        return play_num;
    }

    public String getIs_collect() {
        return is_collect;
    }

    /**
     * The only setter in the class, so the collect state is the single value that can change
     * through these methods.
     */
    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
