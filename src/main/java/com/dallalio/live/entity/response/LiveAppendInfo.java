package com.dallalio.live.entity.response;

/**
 * Reply of Room.getLiveAppendInfo, read whole, not wrapped in BaseResponse.
 */
public class LiveAppendInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String follow_remind; // "首次,间隔" 秒, 如 "30,60"

        public String getFollow_remind() {
            return follow_remind;
        }
    }
}
