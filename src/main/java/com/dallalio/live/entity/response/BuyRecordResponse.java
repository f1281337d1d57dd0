package com.dallalio.live.entity.response;

/**
 * One entry of Vip.order (购买记录).
 */
public class BuyRecordResponse {
    private String title; // vip 套餐名
    private String price; // 花费
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCreate_time() {
        return create_time;
    }
}
