package com.dallalio.live.entity.response;

/**
 * Payload of Invite.generate (邀请码): the code and the slogan that carries it.
 */
public class InviteFriendResponse {
    private String invite_code;
    private String slogan; // 分享用的口令文案，含邀请码

    public String getInvite_code() {
        return invite_code;
    }

    public String getSlogan() {
        return slogan;
    }
}
