/*
 * Event carrying a flag string; the field is public, so it can be read or changed without the
 * getter.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 修改个人信息
 */

public class UpdatePersonalInfoEvent extends BaseEvent {

    public String flag;

    public UpdatePersonalInfoEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
