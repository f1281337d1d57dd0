/*
 * Event holding one RedPacketInfo, set in the constructor and replaceable through
 * setRedPacketInfo. Unlike several sibling events, it does not extend BaseEvent.
 */
package com.dallalio.live.event;

import com.dallalio.live.entity.response.RedPacketInfo;

public class OpenRedPacketEvent {
    private RedPacketInfo mRedPacketInfo;
    public OpenRedPacketEvent(RedPacketInfo redPacketInfo) {
        mRedPacketInfo = redPacketInfo;
    }

    public RedPacketInfo getRedPacketInfo() {
        return mRedPacketInfo;
    }

    public void setRedPacketInfo(RedPacketInfo redPacketInfo) {
        mRedPacketInfo = redPacketInfo;
    }
}
