package com.dallalio.live.entity.response;

/**
 * Reply of User.checkUserCancel, read whole, not wrapped in BaseResponse.
 * check_sign is sent back with User.doUserCancel.
 */
public class CheckUserCancelInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String check_sign;

        public String getCheck_sign() {
            return check_sign;
        }
    }
}
