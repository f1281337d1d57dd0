package com.dallalio.live.entity.response;

/**
 * Reply of Room.getHotLiveList (api v2), read whole, not wrapped in BaseResponse.
 */
public class HotLiveListInfo {
}
