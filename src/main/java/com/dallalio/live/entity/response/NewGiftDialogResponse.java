package com.dallalio.live.entity.response;

/**
 * Video.getRewardGift: the gifts offered for a video reward.
 */
public class NewGiftDialogResponse {
}
