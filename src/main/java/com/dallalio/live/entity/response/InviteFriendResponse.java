package com.dallalio.live.entity.response;

/**
 * Payload of Invite.generate (邀请码).
 */
public class InviteFriendResponse {
    private String invite_code;

    public String getInvite_code() {
        return invite_code;
    }
}
