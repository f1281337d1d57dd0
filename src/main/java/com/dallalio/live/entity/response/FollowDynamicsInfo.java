package com.dallalio.live.entity.response;

/**
 * Reply of Follow.dynamics, read whole, not wrapped in BaseResponse.
 */
public class FollowDynamicsInfo {
}
