/*
 * Carries a user's profile, counters, switches and session token as one object read from several
 * replies. Most values are read-only strings; only the region ids and names have setters. A caller
 * that changes the region must set both the id and the name of each level, because nothing links
 * them. Counts come in two separate forms, plain values such as video_num, like_num and film_num,
 * and fields ending in _str.
 */
package com.dallalio.live.entity.response;

/**
 * The user record: login and register replies, User.getUserInfo, User.saveInfo and the switches
 * (User.switchStatus).
 */
public class User {
    private String user_id;
    private String nickname;
    private String avatar;
    private String cover;
    // "1" 男, "2" 女, other 保密
    private String gender;
    /**
     * Primitive ints such as age, level, anchor_level and the region ids read 0 when absent, while
     * the String fields stay null.
     */
    private int age;
    private String birthday;
    private String sign;
    private String phone;
    /**
     * Region ids have setters but no getters here; each pairs with a *_name field below, so
     * picking a city means calling both setCity_id and setCity_name.
     */
    private int province_id;
    private int city_id;
    private int district_id;
    private String province_name;
    private String city_name;
    private String district_name;
    private int level;
    /**
     * Flags such as is_anchor, is_official, is_creation, verified and isComplete are strings, so
     * callers compare text, not booleans.
     */
    private String is_anchor;
    private int anchor_level;
    private String is_official;
    private String is_creation;
    private String verified;
    private String isComplete;
    /**
     * Balances are kept as strings as received; parse them before any arithmetic.
     */
    private String bean;
    private String millet;
    /**
     * video_num and like_num are ints, while like_num_str is a separate string field; neither is
     * derived from the other here.
     */
    private int video_num;
    private int like_num;
    /**
     * film_num and film_num_str are separate fields, so changing one source leaves the other as
     * received.
     */
    private String film_num;
    private String film_num_str;
    private String like_num_str;
    private String follow_num_str;
    private String fans_num_str;
    private String collection_num_str;
    // "1" hides the user from the ranks
    private String rank_stealth;
    // notification switches, "1" on
    private String comment_push;
    private String like_push;
    private String follow_push;
    private String follow_new_push;
    private String follow_live_push;
    private String msg_push;
    private String at_push;
    private String recommend_push;
    private String download_switch;
    // 登录后的会话令牌
    private String access_token;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSign() {
        return sign;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Setting an id does not update the matching name; call setProvince_name too.
     */
    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public int getLevel() {
        return level;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public int getAnchor_level() {
        return anchor_level;
    }

    public String getIs_official() {
        return is_official;
    }

    public String getIs_creation() {
        return is_creation;
    }

    public String getVerified() {
        return verified;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public String getBean() {
        return bean;
    }

    public String getMillet() {
        return millet;
    }

    public int getVideo_num() {
        return video_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getFilm_num() {
        return film_num;
    }

    public String getFilm_num_str() {
        return film_num_str;
    }

    public String getLike_num_str() {
        return like_num_str;
    }

    public String getFollow_num_str() {
        return follow_num_str;
    }

    public String getFans_num_str() {
        return fans_num_str;
    }

    public String getCollection_num_str() {
        return collection_num_str;
    }

    public String getRank_stealth() {
        return rank_stealth;
    }

    public String getComment_push() {
        return comment_push;
    }

    public String getLike_push() {
        return like_push;
    }

    public String getFollow_push() {
        return follow_push;
    }

    public String getFollow_new_push() {
        return follow_new_push;
    }

    public String getFollow_live_push() {
        return follow_live_push;
    }

    public String getMsg_push() {
        return msg_push;
    }

    public String getAt_push() {
        return at_push;
    }

    public String getRecommend_push() {
        return recommend_push;
    }

    public String getDownload_switch() {
        return download_switch;
    }

    /**
     * Returns null for replies that carry no access_token, so code that reads a token cannot
     * assume every User has one.
     */
    public String getAccess_token() {
        return access_token;
    }
}
