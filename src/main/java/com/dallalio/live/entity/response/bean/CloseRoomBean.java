package com.dallalio.live.entity.response.bean;

/**
 * Data of the getCloseRoom reply. No field of it is read yet.
 */
public class CloseRoomBean {
}
