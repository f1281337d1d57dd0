package com.dallalio.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift won from a treasure box (Video.openReward). Parcelable because the list reaches
 * OpenTreasuerDialogFragment as "treasuerlist" in its arguments.
 */
public class TreasuerGift implements Parcelable {
    private String name;
    private String icon;
    private String count;

    protected TreasuerGift(Parcel in) {
        name = in.readString();
        icon = in.readString();
        count = in.readString();
    }

    public static final Creator<TreasuerGift> CREATOR = new Creator<TreasuerGift>() {
        @Override
        public TreasuerGift createFromParcel(Parcel in) {
            return new TreasuerGift(in);
        }

        @Override
        public TreasuerGift[] newArray(int size) {
            return new TreasuerGift[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(count);
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCount() {
        return count;
    }
}
