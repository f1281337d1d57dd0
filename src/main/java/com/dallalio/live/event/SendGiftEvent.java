/*
 * Event pairing an int type code with a list of reward-rank responses; both are set at
 * construction and can be replaced through setters.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;
import com.dallalio.live.entity.response.RewardRankResponse;

import java.util.List;

public class SendGiftEvent extends BaseEvent {

    private int type;

    public SendGiftEvent(int type, List<RewardRankResponse> response) {
        this.type = type;
        mResponse = response;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stored as given: the constructor and the setter keep the caller's list reference.
     */
    private List<RewardRankResponse> mResponse;

    public List<RewardRankResponse> getResponse() {
        return mResponse;
    }

    public void setResponse(List<RewardRankResponse> response) {
        mResponse = response;
    }
}
