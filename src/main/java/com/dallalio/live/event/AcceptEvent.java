/*
 * Event that carries one ApplyConnectVoice.ApplyConnect value. The constructor sets it and the
 * setter can replace it later, so any receiver holding the same instance sees the change.
 */
package com.dallalio.live.event;

import com.dallalio.live.entity.response.ApplyConnectVoice;

public class AcceptEvent {
    private ApplyConnectVoice.ApplyConnect mApplyConnect;

    public AcceptEvent(ApplyConnectVoice.ApplyConnect applyConnect) {
        mApplyConnect = applyConnect;
    }

    public ApplyConnectVoice.ApplyConnect getApplyConnect() {
        return mApplyConnect;
    }

    public void setApplyConnect(ApplyConnectVoice.ApplyConnect applyConnect) {
        mApplyConnect = applyConnect;
    }
}
