package com.dallalio.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Reply of User.checkUserCancel, read whole: a BaseResponse, so NetObserver hands a refusal to onError.
 * check_sign is sent back with User.doUserCancel.
 */
public class CheckUserCancelInfo extends BaseResponse<CheckUserCancelInfo.DataBean> {

    public static class DataBean {
        private String check_sign;

        public String getCheck_sign() {
            return check_sign;
        }
    }
}
