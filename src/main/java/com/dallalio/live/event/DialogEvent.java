/*
 * Event pairing a list of UserModel entries with a string tag.
 */
package com.dallalio.live.event;

import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;

public class DialogEvent {
    private String tag;
    /**
     * This field is package-private and getNameList returns it directly, so callers share the
     * caller's list and can modify it.
     */
    ArrayList<UserModel> nameList;

    public DialogEvent(ArrayList<UserModel> nameList, String tag) {
        this.nameList = nameList;
        this.tag = tag;
    }

    public ArrayList<UserModel> getNameList() {
        return nameList;
    }

    public String getTag() {
        return tag;
    }
}
