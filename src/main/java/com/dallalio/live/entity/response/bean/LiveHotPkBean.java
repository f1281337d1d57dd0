package com.dallalio.live.entity.response.bean;

/**
 * Data of the getPkList reply. No field of it is read yet.
 */
public class LiveHotPkBean {
}
