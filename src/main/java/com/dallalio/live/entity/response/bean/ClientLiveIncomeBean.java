/*
 * Holds the anchor of an ended live and a nested list of recommended rooms, each room an ItemBean
 * with a jump link and a cover url. Every field has a setter, so the whole tree can be built or
 * changed by hand as well as read. The path to a room is getRecommendLive(), then getItem(), then
 * an element, and either of the first two may return null.
 */
package com.dallalio.live.entity.response.bean;

import java.util.List;

/**
 * Data of the clientLiveIncome reply: the anchor shown when a live ends for a viewer, with
 * recommended rooms.
 */
public class ClientLiveIncomeBean {
    private String user_id;
    private String nickname;
    private String avatar;
    private String province;
    private String city;
    /**
     * is_follow is an int, so an absent value reads 0, while the String fields read null.
     */
    private int is_follow;
    private RecommendLiveBean recommendLive;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public RecommendLiveBean getRecommendLive() {
        return recommendLive;
    }

    public void setRecommendLive(RecommendLiveBean recommendLive) {
        this.recommendLive = recommendLive;
    }

    public static class RecommendLiveBean {
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        /**
         * Stores the list reference as given, so later changes to that list show up here too.
         */
        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public static class ItemBean {
            private String jump;
            private String cover_url;

            public String getJump() {
                return jump;
            }

            public void setJump(String jump) {
                this.jump = jump;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }
        }
    }
}
