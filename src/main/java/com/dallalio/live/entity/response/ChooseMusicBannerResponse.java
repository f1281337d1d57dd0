package com.dallalio.live.entity.response;

/**
 * Payload of Music.sliderAd (选择音乐页广告): the banner image and the link it opens.
 */
public class ChooseMusicBannerResponse {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
