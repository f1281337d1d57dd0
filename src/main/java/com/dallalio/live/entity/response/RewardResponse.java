package com.dallalio.live.entity.response;

/**
 * Video.giveReward: bean is the balance left after the reward.
 */
public class RewardResponse {
    private String bean;

    public String getBean() {
        return bean;
    }
}
