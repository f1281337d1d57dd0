package com.dallalio.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of the liveUserPop reply; handed to UserInfoDialogFragment as the "liveUserPopBean" parcel.
 * No field of it is read yet.
 */
public class LiveUserPopBeanV2 implements Parcelable {
    protected LiveUserPopBeanV2(Parcel in) {
    }

    public static final Creator<LiveUserPopBeanV2> CREATOR = new Creator<LiveUserPopBeanV2>() {
        @Override
        public LiveUserPopBeanV2 createFromParcel(Parcel in) {
            return new LiveUserPopBeanV2(in);
        }

        @Override
        public LiveUserPopBeanV2[] newArray(int size) {
            return new LiveUserPopBeanV2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
