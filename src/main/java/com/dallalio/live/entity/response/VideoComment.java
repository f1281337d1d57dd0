/*
 * One comment row for a video. It is read-only except the like count, the like flag and the reply
 * count, whose setters let a caller update a liked or answered comment in place. All counts and
 * flags are strings, and like_num and is_like have independent setters, so a caller that changes
 * one must also change the other.
 */
package com.dallalio.live.entity.response;

/**
 * A video comment or reply (Comment.commentList, Comment.getSubCommentList). A reply has the id of its
 * top-level comment as parent_id ("0" for a top-level comment) and names whom it answers (to_nickname).
 */
public class VideoComment {
    private String id;
    private String video_id;
    /**
     * Compare with "0" as a string to tell a top-level comment from a reply.
     */
    private String parent_id;
    private String user_id;
    private String nickname;
    private String avatar;
    private String to_nickname;
    private String content;
    private String create_time;
    private String like_num;
    private String is_like;
    private String reply_num;

    public String getId() {
        return id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getReply_num() {
        return reply_num;
    }

    /**
     * Holds text, so adding a reply means parsing, incrementing and writing back, e.g. "4" becomes
     * "5".
     */
    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }
}
