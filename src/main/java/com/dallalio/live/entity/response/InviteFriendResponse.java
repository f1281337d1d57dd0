package com.dallalio.live.entity.response;

/**
 * Payload of Invite.generate (邀请码).
 */
public class InviteFriendResponse {
}
