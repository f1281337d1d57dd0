package com.dallalio.live.entity.response;

/**
 * One entry of Message.getList for comments and @ mentions.
 */
public class CommentListResponse {
    private String send_uid; // 发送者 user_id
    private String film_id; // 所属视频 id
    private String avatar; // 发送者头像
    private String nickname; // 发送者昵称
    private String content; // 评论内容
    private String create_time;
    private String cover_url; // 视频封面

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getSend_uid() {
        return send_uid;
    }

    public String getFilm_id() {
        return film_id;
    }
}
