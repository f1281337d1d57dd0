/* Stand-in for MultiType-FilePicker (com.vincent.filepicker, not served): a picked video. */
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoFile extends BaseFile {

    public VideoFile() {
    }

    /**
     * Only the path survives parcelling here, while the library's VideoFile carries and parcels
     * more fields than the path.
     */
    public static final Parcelable.Creator<VideoFile> CREATOR = new Parcelable.Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            VideoFile file = new VideoFile();
            file.setPath(in.readString());
            return file;
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}
