/*
 * Event reporting the follow state of the item at position, tagged with a type string; position
 * and type are fixed at construction, while the int isFollow has a setter and can change later.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 关注
 */

public class UpdateFollowEvent extends BaseEvent {

    private int position;
    private String type;
    private int isFollow;

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }


    public UpdateFollowEvent(int position, String type, int isFollow) {
        this.position = position;
        this.type = type;
        this.isFollow = isFollow;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }


}
