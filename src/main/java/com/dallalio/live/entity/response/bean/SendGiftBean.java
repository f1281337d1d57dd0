/*
 * One gift event to play, as a mutable record filled through setters. user_id, giftid and
 * giftcount are ints that read 0 until set; the other seven fields, fps among them, are strings
 * that read null until set.
 */
package com.dallalio.live.entity.response.bean;

/**
 * A gift to play, built from a showGift frame. type "0" is a luxury gift.
 */
public class SendGiftBean {
    /**
     * user_id is an int here while the room beans keep it as a String, so comparing the two needs
     * a conversion.
     */
    private int user_id;
    private int giftid;
    /**
     * Testing "0".equals(type) treats a null type as not luxury instead of throwing.
     */
    private String type;
    private String avatar;
    private String nicename;
    private String gifticon;
    private String giftname;
    /**
     * A count of 0 is indistinguishable from a count never set.
     */
    private int giftcount;
    private String audio_url;
    private String fps;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getGiftid() {
        return giftid;
    }

    public void setGiftid(int giftid) {
        this.giftid = giftid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNicename() {
        return nicename;
    }

    public void setNicename(String nicename) {
        this.nicename = nicename;
    }

    public String getGifticon() {
        return gifticon;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public int getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getFps() {
        return fps;
    }

    public void setFps(String fps) {
        this.fps = fps;
    }
}
