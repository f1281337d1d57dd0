/* Stand-in for RichEditText's UserModel (com.shuyu.textutillib, not served): an @user, Parcelable so
   it travels in an Intent. */
package com.shuyu.textutillib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserModel implements Parcelable {

    private String userName;
    private String userId;

    public UserModel(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(userId);
    }

    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in.readString(), in.readString());
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
}
