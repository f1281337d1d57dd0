/* Stand-in for LiteAV SDK 9.1 (com.tencent.liteav:LiteAVSDK_Professional is served, but its native libraries cannot load on a JVM; video push/play is a device): the constants the app reads, with the SDK's values. */
package com.tencent.rtmp;

public class TXLiveConstants {

    public static final int VIDEO_RESOLUTION_TYPE_360_640 = 0;
    public static final int VIDEO_RESOLUTION_TYPE_540_960 = 1;
    public static final int VIDEO_RESOLUTION_TYPE_720_1280 = 2;

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_ROTATION_PORTRAIT = 0;

    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;

    public static final int PAUSE_FLAG_PAUSE_VIDEO = 1;
    public static final int PAUSE_FLAG_PAUSE_AUDIO = 2;

    /** Bundle key of an event's message text (9.1 names it EVT_DESCRIPTION; the value is the same). */
    public static final String EVT_MSG = "EVT_MSG";
}
