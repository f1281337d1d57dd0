/*
 * One reward message, read-only except reply, whose setter lets a caller record an answer in place
 * while id and the other fields stay as received.
 */
package com.dallalio.live.entity.response;

/**
 * A reward message of the user's videos (Message.getList).
 */
public class RewardMineBean {
    private String id; // 消息 id，回复时带上
    private String film_id; // 被打赏的视频 id
    private String nickname;
    private String avatar;
    private String content; // 打赏内容
    private String create_time;
    private String reply; // 我的回复，没有回复过为空

    public String getId() {
        return id;
    }

    public String getFilm_id() {
        return film_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getReply() {
        return reply;
    }

    /**
     * Overwrites any earlier reply; an empty value puts the row back in the unreplied state the
     * field comment describes.
     */
    public void setReply(String reply) {
        this.reply = reply;
    }
}
