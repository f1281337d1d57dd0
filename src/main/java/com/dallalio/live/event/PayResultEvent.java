/*
 * BaseEvent carrying one string named bean, which is read through getBean.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

public class PayResultEvent extends BaseEvent {
    String bean;

    public PayResultEvent(String bean) {
        this.bean = bean;
    }

    public String getBean() {
        return bean;
    }
}
