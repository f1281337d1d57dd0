/*
 * A collected-topic record; id has a setter and title does not, so only id can change through
 * these methods.
 */
package com.dallalio.live.entity.response.bean;

/**
 * One collected topic (ownListTopic reply).
 */
public class TopicCollectBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }
}
