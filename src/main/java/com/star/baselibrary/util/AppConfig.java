/*
 * Holds app-wide settings as public static fields that other code reads and overwrites at runtime:
 * location, chat server address, protocol and help strings, and fixed beauty filter levels. Fields
 * without an initializer start as null, 0 or 0.0 until assigned.
 */
package com.star.baselibrary.util;

/**
 * @Description 配置属性参数存储
 */


public class AppConfig {
    //国家区号
    public static String COUNTRYCODE = "86";
    /**
     * Has no default, so it stays null until assigned; PK_RECORD and PK_EXPLAIN behave the same
     * way.
     */
    public static String COUNTRYTYPE;
    //定位省份
    public static String province = "";
    //定位城市
    public static String city = "好像在火星";
    //县区
    public static String district = "好像在火星";
    //纬度
    public static double lat;
    //经度
    public static double lng;
    //im服务器信息
    public static String chat_server = "";
    //im端口
    public static String chat_server_port = "";
    //微信APPID
    public static String WXAPPID = "<WX_APP_ID>";
    private static final String APP_CONFIG = "config";

    public static String PRIVACY_PROTOCOL = "";
    public static String REG_PROTOCOL = "";
    public static String REC_PROTOCOL = "";
    public static String WATER_MARKER = "";
    public static String CREATIVE = "";
    public static String DIRECTION = "";
    public static String PUB_RULE = "";
    public static String FLOW_DESC = "";
    public static String CHARM_DESC = "";
    public static String MILLET_DESC = "";
    public static String HELP = "";
    public static String ABOUT_US = "";
    public static String APP_PREFIX_NAME = "";
    public static String APP_ACCOUNT_NAME = "号";
    public static String TELEPHONE = "400-000-0000";
    public static String PK_RECORD;
    public static String PK_EXPLAIN;

    /**
     * Stays 0 until a value is assigned.
     */
    public static int CHARGE_REC_DURATION;

    public static String MY_TASK = "";
    public static String MY_GRADE = "";
    public static String TASK_SETTING = "";

    // 美颜相关参数
    //磨皮
    public static final float BLUR_LEVEL = 0.6f;
    //美白
    public static final float COLOR_LEVEL = 0.6f;
    //红润
    public static final float RED_LEVEL = 0.3f;

    //大眼
    public static final float EYE_ENLARGE = 0.3f;
    //瘦脸
    public static final float CHEEK_THINNING = 0.6f;
    /**
     * Like the other beauty values, this is a fixed constant that runtime code cannot change.
     */
    public static final float INTENSITY_LEVEL = 0.5f;
    //额头
    public static final float INTENSITY_FOREHEAD_LEVEL = 0.5f;
    //鼻子
    public static final float INTENSITY_NOSE_LEVEL = 0.2f;

    private static AppConfig appConfig;

    /**
     * Creates the instance on the first call and returns that same instance afterwards; it carries
     * no instance state, because every field is static.
     */
    public static AppConfig getAppConfig() {
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        return appConfig;
    }
}
