package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Reply of Room.getLiveActiveUser (活跃用户), read whole, not wrapped in BaseResponse.
 * data holds one page of active users.
 */
public class ActivityConnectVoice {
    private List<ActivityConnect> data;

    public List<ActivityConnect> getData() {
        return data;
    }

    public static class ActivityConnect {
        private String user_id;
        private String invite_connect; // 连麦邀请状态
        private String jump; // 头像跳转地址
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getInvite_connect() {
            return invite_connect;
        }

        public String getJump() {
            return jump;
        }
    }
}
