/*
 * Event carrying the User returned by a successful third-party login; the user is set once in the
 * constructor.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;
import com.dallalio.live.entity.response.User;

/**
 * @des:第三方登陆成功
 */
public class UmengLoginEvent extends BaseEvent {

    User user;

    public User getUser() {
        return user;
    }

    public UmengLoginEvent(User user) {

        this.user = user;
    }
}
