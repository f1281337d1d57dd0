package com.dallalio.live.entity.response;

/**
 * Friends.friendcodeto: the user an invite slogan points to. user_id is empty when the slogan
 * resolves to nobody.
 */
public class QrCodeSloganResponse {
    private String user_id;
    private String nickname;
    private String avatar;
    private String is_follow;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_follow() {
        return is_follow;
    }
}
