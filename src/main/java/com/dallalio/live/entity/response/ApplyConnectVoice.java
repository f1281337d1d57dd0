package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Reply of the link-mic list requests (连麦申请列表), read whole, not wrapped in BaseResponse.
 * AcceptEvent and CallDownEvent carry one ApplyConnect to the anchor's activity.
 */
public class ApplyConnectVoice {
    private List<ApplyConnect> data;

    public List<ApplyConnect> getData() {
        return data;
    }

    public static class ApplyConnect {
        private String user_id;
        private String link_mic_id;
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

        public String getLink_mic_id() {
            return link_mic_id;
        }

        public String getJump() {
            return jump;
        }
    }
}
