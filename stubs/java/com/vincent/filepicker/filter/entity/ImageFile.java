/* Stand-in for MultiType-FilePicker (com.vincent.filepicker, not served): a picked image. */
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageFile extends BaseFile {

    public ImageFile() {
    }

    /**
     * Only the path survives parcelling here, while the library's ImageFile carries and parcels
     * more fields than the path.
     */
    public static final Parcelable.Creator<ImageFile> CREATOR = new Parcelable.Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            ImageFile file = new ImageFile();
            file.setPath(in.readString());
            return file;
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
