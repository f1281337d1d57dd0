/*
 * A topic record of an id and a title, both strings with a getter and setter each and no other
 * logic.
 */
package com.dallalio.live.entity.response.bean;

/**
 * One topic of the getTopic reply.
 */
public class TopicBean {
    private String topic_id;
    private String title;

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
