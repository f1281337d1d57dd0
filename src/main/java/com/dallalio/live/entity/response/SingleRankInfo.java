package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Room.getNowContribution, read from the whole body (no BaseResponse around it): the day's
 * contribution rank of a room, one page in data.
 */
public class SingleRankInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One ranked user. jump is the deep link opened on tap.
     */
    public static class DataBean {
        private String avatar;
        private String nickname;
        private String total_bean;
        private String gender;
        private String level;
        private String jump;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTotal_bean() {
            return total_bean;
        }

        public String getGender() {
            return gender;
        }

        public String getLevel() {
            return level;
        }

        public String getJump() {
            return jump;
        }
    }
}
