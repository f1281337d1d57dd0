package com.dallalio.live.entity.response;

/**
 * One entry of Invite.getList (邀请列表).
 */
public class InviteFriendListResponse {
}
