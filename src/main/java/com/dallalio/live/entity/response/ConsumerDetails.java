package com.dallalio.live.entity.response;

/**
 * Reply of Millet.consumerDetails, read whole, not wrapped in BaseResponse.
 */
public class ConsumerDetails {
}
