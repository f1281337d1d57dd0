/*
 * Holds a list of user models for a dialog; unlike most events here it does not extend BaseEvent.
 */
package com.dallalio.live.event;

import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;

public class ShowDialogEvent {

    ArrayList<UserModel> nameList;

    public ShowDialogEvent(ArrayList<UserModel> nameList) {

        this.nameList = nameList;
    }

    public ArrayList<UserModel> getNameList() {
        return nameList;
    }
}
