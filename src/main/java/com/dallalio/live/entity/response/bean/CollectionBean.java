package com.dallalio.live.entity.response.bean;

/**
 * Data of the collection reply. No field of it is read yet.
 */
public class CollectionBean {
}
