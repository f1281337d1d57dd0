/*
 * Lists the cars on sale, each with id, name, icon, price and how many days one purchase lasts;
 * all values are strings as sent, so price and days must be parsed before any arithmetic.
 */
package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Payload of Props.getPropsList (one object, not a list).
 */
public class HonorableCarBean {
    private List<ListBean> list; // 可购买的座驾

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String icon;
        private String price;
        private String days; // 有效天数

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPrice() {
            return price;
        }

        public String getDays() {
            return days;
        }
    }
}
