/*
 * Event holding only a share count string, with no position or type to target an item.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 修改分享数量
 */

public class UpdateShareNumsEvent extends BaseEvent{

    private String nums;

    public UpdateShareNumsEvent(String nums) {
        this.nums = nums;
    }

    public String getNums() {
        return nums;
    }
}
