package com.dallalio.live.entity.response;

/**
 * Reply of Room.impression (api v2), read whole, not wrapped in BaseResponse.
 */
public class AnchorImpressionBean {
}
