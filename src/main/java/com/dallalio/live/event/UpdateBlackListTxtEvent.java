/*
 * Carries one string for the UI; the field is public, so it can be read directly as well as by
 * getter.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 获取到黑名单列表后updateUI
 */

public class UpdateBlackListTxtEvent extends BaseEvent {

    public String str;

    public UpdateBlackListTxtEvent(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
