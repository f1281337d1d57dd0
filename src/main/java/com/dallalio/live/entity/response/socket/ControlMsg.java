package com.dallalio.live.entity.response.socket;

/**
 * Frame "controlMsg": a user was made room manager.
 */
public class ControlMsg extends BaseSocket<ControlMsg.DataBean> {
    public static class DataBean extends UserContentData {
    }
}
