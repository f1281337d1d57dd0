package com.dallalio.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Reply of User.doUserCancel, read whole: a BaseResponse, so NetObserver hands a refusal to onError.
 */
public class DoUserCancelInfo extends BaseResponse<Object> {
}
