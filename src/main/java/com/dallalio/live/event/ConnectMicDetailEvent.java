/*
 * Event holding one RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData, set in the constructor
 * and replaceable through setLinkMicData. The getter returns that same object, so a change made by
 * one receiver is visible to the next.
 */
package com.dallalio.live.event;

import com.dallalio.live.entity.response.socket.RefreshReplyLinkmicMsg;

public class ConnectMicDetailEvent {
    private RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData;

    public ConnectMicDetailEvent(RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData) {
        mLinkMicData = linkMicData;
    }

    public RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData getLinkMicData() {
        return mLinkMicData;
    }

    public void setLinkMicData(RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData) {
        mLinkMicData = linkMicData;
    }
}
