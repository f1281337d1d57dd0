package com.dallalio.live.entity.response;

/**
 * One entry of Message.getList for comments and @ mentions.
 */
public class CommentListResponse {
    private String send_uid; // 发送者 user_id
    private String film_id; // 所属视频 id

    public String getSend_uid() {
        return send_uid;
    }

    public String getFilm_id() {
        return film_id;
    }
}
