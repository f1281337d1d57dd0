package com.dallalio.live.entity.response.bean;

/**
 * One PK of Room.pkLiveList: the two rooms in the PK, shown side by side in LivePKAdapter
 * (active_info left, target_info right).
 */
public class LiveHotPkBean {
    private PkAnchorBean active_info; // 发起方
    private PkAnchorBean target_info; // 对手方

    public PkAnchorBean getActive_info() {
        return active_info;
    }

    public PkAnchorBean getTarget_info() {
        return target_info;
    }

    /**
     * One side of the PK: its anchor and the room it enters.
     */
    public static class PkAnchorBean {
        private String nickname;
        private String cover_url; // 直播间封面
        private String jump; // 进入直播间的地址（JsToJumpUtil）

        public String getNickname() {
            return nickname;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getJump() {
            return jump;
        }
    }
}
