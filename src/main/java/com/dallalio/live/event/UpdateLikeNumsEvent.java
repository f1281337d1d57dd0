/*
 * Event reporting a like change for the item at position: isZan is an int state with a setter,
 * while the like count is a string; position, type and count are fixed at construction.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateLikeNumsEvent extends BaseEvent {

    private int position;
    private String type;
    private int isZan;
    private String likeNums;

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }


    public UpdateLikeNumsEvent(int position, String type, int isZan, String likeNums) {
        this.position = position;
        this.type = type;
        this.isZan = isZan;
        this.likeNums = likeNums;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getLikeNums() {
        return likeNums;
    }
}
