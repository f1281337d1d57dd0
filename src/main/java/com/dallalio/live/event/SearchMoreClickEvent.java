/*
 * BaseEvent with one public flag string, so callers can use either getFlag or the field directly.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

public class SearchMoreClickEvent extends BaseEvent {

    public String flag;

    public SearchMoreClickEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
