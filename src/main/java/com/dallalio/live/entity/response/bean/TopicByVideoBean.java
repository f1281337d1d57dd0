package com.dallalio.live.entity.response.bean;

/**
 * Data of the topicByVideo reply. No field of it is read yet.
 */
public class TopicByVideoBean {
}
