/*
 * A gift record whose server fields are all strings, plus two primitives: num, an int that is 0
 * until set, and selected, a boolean that is false until set.
 */
package com.dallalio.live.entity.response.bean;

/**
 * One gift of the gift panel or of the user's package. selected is local UI state, num the count
 * left in the package, enable_lock "1" for a locked gift.
 */
public class LiveGiftBean {
    private String id;
    private String name;
    private String type;
    private String tips;
    private String picture_url;
    /**
     * price is text, so totals or balance checks need it parsed first.
     */
    private String price;
    private String badge;
    private String enable_lock;
    private int num;
    /**
     * Each bean holds its own flag and nothing here clears it on other beans, so keeping a single
     * gift selected is up to the code calling setSelected.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    /**
     * Checking "1".equals(getEnable_lock()) treats a null value as unlocked instead of throwing.
     */
    public String getEnable_lock() {
        return enable_lock;
    }

    public void setEnable_lock(String enable_lock) {
        this.enable_lock = enable_lock;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
