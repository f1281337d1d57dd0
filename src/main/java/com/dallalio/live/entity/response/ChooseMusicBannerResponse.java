package com.dallalio.live.entity.response;

/**
 * Payload of Music.sliderAd (选择音乐页广告).
 */
public class ChooseMusicBannerResponse {
}
