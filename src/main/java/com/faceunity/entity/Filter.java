package com.faceunity.entity;

/**
 * One beauty filter: the name the renderer applies, its icon and the label shown under it.
 */
public class Filter {
    private String filterName;
    private int resId;
    private String description;

    public Filter(String filterName, int resId, String description) {
        this.filterName = filterName;
        this.resId = resId;
        this.description = description;
    }

    public String filterName() {
        return filterName;
    }

    public int resId() {
        return resId;
    }

    public String description() {
        return description;
    }
}
