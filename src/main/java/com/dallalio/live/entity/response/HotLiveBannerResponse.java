/*
 * Holds the slider articles, each a title, a subtitle and an optional cover image; getArticleList
 * returns the stored list itself, null if the key is missing.
 */
package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Payload of Slider.getSliderArt; the articles scroll in LiveHotFlipperAdapter.
 */
public class HotLiveBannerResponse {
    private List<ArticleListBean> articleList;

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public static class ArticleListBean {
        private String title;
        private String subtitle;
        private String image; // 封面，可为空

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getImage() {
            return image;
        }
    }
}
