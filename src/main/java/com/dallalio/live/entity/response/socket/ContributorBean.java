/*
 * Holds a contributor's id and avatar and carries them through parcels. writeToParcel emits
 * user_id then avatar, and the protected constructor, reached through CREATOR, reads them back in
 * that same order; changing only one side would swap the two values on the way back.
 */
package com.dallalio.live.entity.response.socket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One top contributor shown in the PK guard lists. Parcelable, fields read back in write order.
 */
public class ContributorBean implements Parcelable {
    private String user_id;
    private String avatar;

    protected ContributorBean(Parcel in) {
        user_id = in.readString();
        avatar = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name when rebuilding the object; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<ContributorBean> CREATOR = new Creator<ContributorBean>() {
        @Override
        public ContributorBean createFromParcel(Parcel in) {
            return new ContributorBean(in);
        }

        @Override
        public ContributorBean[] newArray(int size) {
            return new ContributorBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(avatar);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
