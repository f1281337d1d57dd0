package com.dallalio.live.entity.response.socket;

import android.os.Parcel;

/**
 * The side that started a PK: the same record as TargetInfo (the other side). Parcelable because it
 * travels inside EnterRoomBean.
 */
public class ActiveInfo extends TargetInfo {

    protected ActiveInfo(Parcel in) {
        super(in);
    }

    public static final Creator<ActiveInfo> CREATOR = new Creator<ActiveInfo>() {
        @Override
        public ActiveInfo createFromParcel(Parcel in) {
            return new ActiveInfo(in);
        }

        @Override
        public ActiveInfo[] newArray(int size) {
            return new ActiveInfo[size];
        }
    };
}
