package com.dallalio.live.entity.response;

import android.net.Uri;

/**
 * A local image in the picker: its content uri and whether it is checked.
 */
public class ImageBean {
    private Uri imageUri;
    private boolean isChecked;

    public ImageBean(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
