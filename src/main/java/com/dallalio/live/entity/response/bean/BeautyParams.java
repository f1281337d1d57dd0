/*
 * Carries five int settings between screens as a Parcelable. writeToParcel writes them in field
 * order and the Parcel constructor reads them back in that same order. Any new field must be added
 * at the same position in both methods, or every later value is read into the wrong field.
 */
package com.dallalio.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Beauty settings chosen before going live, passed to StartLiveActivity as the "beauty" parcel.
 * The fields are read directly.
 */
public class BeautyParams implements Parcelable {
    public int mBeautyProgress;
    public int mWhiteProgress;
    public int mRuddyProgress;
    public int mFilterIdx;
    public int mFilterMixLevel;

    /**
     * The public no-arg constructor leaves all five values at 0 for the caller to fill in.
     */
    public BeautyParams() {
    }

    protected BeautyParams(Parcel in) {
        mBeautyProgress = in.readInt();
        mWhiteProgress = in.readInt();
        mRuddyProgress = in.readInt();
        mFilterIdx = in.readInt();
        mFilterMixLevel = in.readInt();
    }

    public static final Creator<BeautyParams> CREATOR = new Creator<BeautyParams>() {
        @Override
        public BeautyParams createFromParcel(Parcel in) {
            return new BeautyParams(in);
        }

        @Override
        public BeautyParams[] newArray(int size) {
            return new BeautyParams[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mBeautyProgress);
        dest.writeInt(mWhiteProgress);
        dest.writeInt(mRuddyProgress);
        dest.writeInt(mFilterIdx);
        dest.writeInt(mFilterMixLevel);
    }
}
