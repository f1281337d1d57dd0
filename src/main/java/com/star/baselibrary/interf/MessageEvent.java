/*
 * Event carrying a type flag plus either a string or an arbitrary object; each constructor sets at
 * most one of the two and leaves the other null.
 */
package com.star.baselibrary.interf;

import com.star.baselibrary.base.BaseEvent;

/**
 * 通用消息事件：flag 区分消息类型，data 带字符串内容，object 带任意对象。
 */
public class MessageEvent extends BaseEvent {

    public String flag;
    public String data;
    public Object object;

    public MessageEvent(String flag) {
        this.flag = flag;
    }

    public MessageEvent(String flag, String data) {
        this.flag = flag;
        this.data = data;
    }

    /**
     * A String second argument picks the data constructor, not this one.
     */
    public MessageEvent(String flag, Object object) {
        this.flag = flag;
        this.object = object;
    }
}
