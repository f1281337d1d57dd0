/*
 * Event telling receivers what happened to a video through a flag string, with the FLAG_ constants
 * naming the known values. Its four constructors fill different public fields: video info with an
 * optional position and touch coordinates, or a view and motion event instead; fields a
 * constructor skips keep null or 0.
 */
package com.dallalio.live.event;

import android.view.MotionEvent;
import android.view.View;

import com.star.baselibrary.base.BaseEvent;
import com.dallalio.live.entity.response.VideoInfo;

public class VideoInfoChange extends BaseEvent {

    public static final String FLAG_LOOK = "look";
    public static final String FLAG_FOLLOW = "follow";
    public static final String FLAG_DISLIKE = "dislike";
    public static final String FLAG_COMMEND = "commend";
    public static final String FLAG_VIDEOCOMMEND = "videocommend";
    public static final String FLAG_COLLECT = "collect";
    public static final String FLAG_SHARE = "share";
    public String flag;
    public float x, y;
    public int pos;
    public VideoInfo videoInfo;
    public View v;
    public MotionEvent event;



    public VideoInfoChange(String flag, VideoInfo videoInfo) {
        this.flag = flag;
        this.videoInfo = videoInfo;
    }

    public VideoInfoChange(String flag, VideoInfo videoInfo, int pos) {
        this.flag = flag;
        this.videoInfo = videoInfo;
        this.pos = pos;

    }

    /**
     * Only form that sets x and y; e.g. (FLAG_LOOK, info, 2, 120f, 300f) records position 2 at
     * point 120,300.
     */
    public VideoInfoChange(String flag, VideoInfo videoInfo, int pos,float x, float y) {
        this.flag = flag;
        this.videoInfo = videoInfo;
        this.pos = pos;
        this.x =x;
        this.y = y;

    }

    /**
     * Touch form: videoInfo stays null and pos is 0, so receivers handling it must read v and
     * event instead.
     */
    public VideoInfoChange(String flag,View v, MotionEvent event) {
        this.flag = flag;
        this.v = v;
        this.event = event;
    }



}
