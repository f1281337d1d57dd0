/*
 * Lists the beauty filters as constants, each holding the name passed to rendering, an icon
 * drawable, a display label and a type code. getFiltersByFilterType turns the constants of one
 * type into Filter entities in declaration order.
 */
package com.faceunity.utils;

import com.dallalio.live.R;
import com.faceunity.entity.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 美颜滤镜：渲染用的滤镜名、图标、显示名、类型（1 为美颜滤镜）
 */
public enum FilterEnum {

    origin("origin", R.drawable.fu_filter_origin, "原图", 1),
    ziran("ziran", R.drawable.fu_filter_ziran, "自然", 1),
    fennen("fennen", R.drawable.fu_filter_fennen, "粉嫩", 1),
    qingxin("qingxin", R.drawable.fu_filter_qingxin, "清新", 1),
    hongrun("hongrun", R.drawable.fu_filter_hongrun, "红润", 1),
    bailiang("bailiang", R.drawable.fu_filter_bailiang, "白亮", 1);

    private final String filterName;
    private final int resId;
    private final String description;
    private final int filterType;

    FilterEnum(String filterName, int resId, String description, int filterType) {
        this.filterName = filterName;
        this.resId = resId;
        this.description = description;
        this.filterType = filterType;
    }

    /**
     * Builds a new Filter from name, icon and label on each call; the type code stays on the
     * constant.
     */
    private Filter filter() {
        return new Filter(filterName, resId, description);
    }

    /**
     * 某一类型的全部滤镜，按定义顺序，第一项为原图
     */
    public static List<Filter> getFiltersByFilterType(int filterType) {
        List<Filter> filters = new ArrayList<>();
        // values() yields declaration order, so origin comes first. All six constants have type 1,
        // so type 1 returns all six and any other value returns an empty list, never null.
        for (FilterEnum f : values()) {
            if (f.filterType == filterType) {
                filters.add(f.filter());
            }
        }
        return filters;
    }
}
