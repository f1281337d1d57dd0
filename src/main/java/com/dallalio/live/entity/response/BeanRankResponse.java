/*
 * Contribution ranking whose entries hold a nickname, an avatar and the contributed amount as
 * text; there is no rank field, so an entry's index gives its place.
 */
package com.dallalio.live.entity.response;

import java.util.List;

/**
 * Payload of User.getContrRank (贡献榜).
 */
public class BeanRankResponse {
    private List<ListBean> list; // 按名次排好

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String nickname;
        private String avatar;
        private String bean; // 贡献数

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBean() {
            return bean;
        }
    }
}
