package com.dallalio.live.decoration;

/**
 * 美颜、滤镜横向列表的间隔：SpaceVItemDecoration 的横向间隔（首项贴边，其后每项左侧留 space）
 */
public class BeautyItemDecoration extends SpaceVItemDecoration {

    public BeautyItemDecoration(int space) {
        super(space);
    }
}
