package com.dallalio.live.entity.response;

/**
 * Payload of Music.categoryList (歌单分类).
 */
public class CategoryListBean {

    public static class ItemBean {
        private String icon;
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }
}
