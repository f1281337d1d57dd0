/*
 * Model for one beauty option: the label and icon are fixed, and setProgress updates the value the
 * slider shows.
 */
package com.dallalio.live.entity;

import android.graphics.Bitmap;

/**
 * One beauty slider entry: its label, its icon and the current value (0-100).
 */
public class BeautyItem {
    private String text;
    private Bitmap selectedIcon;
    private int progress;

    public BeautyItem(String text, Bitmap selectedIcon, int progress) {
        this.text = text;
        this.selectedIcon = selectedIcon;
        this.progress = progress;
    }

    public String getText() {
        return text;
    }

    public Bitmap getSelectedIcon() {
        return selectedIcon;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The 0-100 range is not enforced here; the value is stored as given.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
