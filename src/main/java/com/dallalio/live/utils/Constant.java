package com.dallalio.live.utils;

/**
 * 运行期共用的常量/开关
 */
public class Constant {

    /**
     * 直播列表的显示模式："GRIDLAYOUT" 小窗（两列），"LINEARLAYOUT" 大窗（一列）
     */
    public static String SWITCHMODE = "GRIDLAYOUT";
}
