package com.dallalio.live.entity.response.bean;

/**
 * One collected topic (ownListTopic reply).
 */
public class TopicCollectBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
