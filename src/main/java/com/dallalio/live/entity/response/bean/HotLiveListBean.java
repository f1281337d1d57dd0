/*
 * One room entry as a mutable record: eleven string fields and the int audience, each behind a
 * getter and setter, plus getCoverUrl as a second name for the cover field. Because both cover
 * getters read cover_url, setCover_url changes what either returns.
 */
package com.dallalio.live.entity.response.bean;

/**
 * One live room in the room lists (hot, near, follow, search, PK friends...). is_living and is_pk
 * are "1" when true.
 */
public class HotLiveListBean {
    private String user_id;
    private String nickname;
    private String avatar;
    private String city;
    /**
     * Being Strings, these flags are best tested as "1".equals(is_living), which gives false for a
     * null field instead of throwing.
     */
    private String is_living;
    private String is_pk;
    private String photo_frame;
    private String create_time;
    private String cover_url;
    /**
     * audience is the one numeric field; as an int it reads 0, not null, when never set, so an
     * empty room and a missing count look the same.
     */
    private int audience;
    private String title;
    private String jump;

    /**
     * Same value as getCover_url; LiveRecentlyAdapter reads the cover under this name.
     */
    public String getCoverUrl() {
        return cover_url;
    }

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIs_living() {
        return is_living;
    }

    public void setIs_living(String is_living) {
        this.is_living = is_living;
    }

    public String getIs_pk() {
        return is_pk;
    }

    public void setIs_pk(String is_pk) {
        this.is_pk = is_pk;
    }

    public String getPhoto_frame() {
        return photo_frame;
    }

    public void setPhoto_frame(String photo_frame) {
        this.photo_frame = photo_frame;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getAudience() {
        return audience;
    }

    public void setAudience(int audience) {
        this.audience = audience;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}
