/*
 * Music category list; each item carries an id, an icon and a title, all as Strings.
 */
package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Payload of Music.categoryList (歌单分类).
 */
public class CategoryListBean {
    private List<ItemBean> list;

    public List<ItemBean> getList() {
        return list;
    }

    public static class ItemBean {
        private String id;
        private String icon;
        private String title;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }
}
