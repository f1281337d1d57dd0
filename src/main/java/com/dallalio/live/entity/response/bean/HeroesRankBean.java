/*
 * A ranking reply held as one list of entries, each entry a flat record of a ranked user whose
 * fields are all strings with getter and setter pairs. The outer list has only a getter and no
 * setter or constructor, so nothing in this class fills it; until it is set from outside these
 * methods, getList returns null.
 */
package com.dallalio.live.entity.response.bean;

import java.util.List;

/**
 * Data of the getHeroesRank / getCharmRank replies.
 */
public class HeroesRankBean {
    private List<ListBean> list; // 按名次排好

    /**
     * Returns the stored list itself, not a copy, so a caller that reorders or removes entries
     * changes what later callers see.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every field here, including level and the is_ flags, is a String, so checks need string
     * equality and any arithmetic on millet needs parsing first.
     */
    public static class ListBean {
        private String user_id;
        private String nickname;
        private String avatar;
        private String level;
        private String gender;
        private String is_show;
        private String is_follow;
        private String verified;
        private String millet;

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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getVerified() {
            return verified;
        }

        public void setVerified(String verified) {
            this.verified = verified;
        }

        public String getMillet() {
            return millet;
        }

        public void setMillet(String millet) {
            this.millet = millet;
        }
    }
}
