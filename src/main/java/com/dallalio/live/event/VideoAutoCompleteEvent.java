/*
 * Event holding two public ints; the constructor takes pos first, then mfrom_way.
 */
package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * @des: 视频自动播放结束
 */

public class VideoAutoCompleteEvent extends BaseEvent{

    public int mfrom_way;
    public int  pos;



    public VideoAutoCompleteEvent(int pos,int mfrom_way) {
        this.mfrom_way = mfrom_way;
        this.pos = pos;
    }
}
