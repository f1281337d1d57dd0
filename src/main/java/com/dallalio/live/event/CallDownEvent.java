/*
 * Same members as AcceptEvent: a holder for one ApplyConnectVoice.ApplyConnect, set at
 * construction and replaceable through setApplyConnect. Only the class type tells the two events
 * apart.
 */
package com.dallalio.live.event;

import com.dallalio.live.entity.response.ApplyConnectVoice;

public class CallDownEvent {
    private ApplyConnectVoice.ApplyConnect mApplyConnect;

    public CallDownEvent(ApplyConnectVoice.ApplyConnect applyConnect) {
        mApplyConnect = applyConnect;
    }

    public ApplyConnectVoice.ApplyConnect getApplyConnect() {
        return mApplyConnect;
    }

    public void setApplyConnect(ApplyConnectVoice.ApplyConnect applyConnect) {
        mApplyConnect = applyConnect;
    }
}
