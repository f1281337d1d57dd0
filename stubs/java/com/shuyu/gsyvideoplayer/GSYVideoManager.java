/* Stand-in for GSYVideoPlayer's GSYVideoManager (not served; video playback is a device): keeps the
   player options and the mute flag; no player is ever running, so release and back-from-full-window
   have nothing to do. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.MyVideoOptionModel;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private List<MyVideoOptionModel> mOptionModelList = new ArrayList<>();
    private boolean mNeedMute;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Options handed to the (ijk) player when it opens a video. */
    public void setOptionModelList(List<MyVideoOptionModel> optionModelList) {
        mOptionModelList = optionModelList;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    public static void releaseAllVideos() {
    }

    /** True if a full-window player was closed; there is none here. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
