package com.dallalio.live.entity.response;

/**
 * One entry of Invite.getList (邀请列表): a user my code bound.
 */
public class InviteFriendListResponse {
    private String nickname;
    private String avatar;
    private String create_time;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }
}
