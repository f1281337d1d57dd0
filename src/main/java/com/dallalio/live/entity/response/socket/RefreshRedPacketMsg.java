package com.dallalio.live.entity.response.socket;

import com.dallalio.live.entity.response.RedPacketInfo;

/**
 * Frame "refresh_redPacket": a red packet was sent or claimed in the room.
 */
public class RefreshRedPacketMsg extends BaseSocket<RefreshRedPacketMsg.DataBean> {
    public static class DataBean {
        private RedPacketInfo redPacket_info;

        public RedPacketInfo getRedPacket_info() {
            return redPacket_info;
        }

        public void setRedPacket_info(RedPacketInfo redPacket_info) {
            this.redPacket_info = redPacket_info;
        }
    }
}
