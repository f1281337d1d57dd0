package com.faceunity;

/**
 * 道具面板选中道具时的回调：type 为道具种类（如 "hoteffect"），value 为道具图片地址
 */
public interface onBeautyListener {
    void onBeautyListener(String type, String value);
}
