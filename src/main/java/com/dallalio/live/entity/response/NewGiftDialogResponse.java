package com.dallalio.live.entity.response;

import com.dallalio.live.entity.response.bean.LiveGiftBean;

import java.util.List;

/**
 * Video.getRewardGift: the gifts offered for a video reward, and the caller's balance.
 */
public class NewGiftDialogResponse {
    private String bean;
    private List<LiveGiftBean> list;

    public String getBean() {
        return bean;
    }

    public List<LiveGiftBean> getList() {
        return list;
    }
}
