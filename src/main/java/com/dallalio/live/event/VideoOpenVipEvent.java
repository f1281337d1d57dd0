package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 开通vip事件
 */

public class VideoOpenVipEvent extends BaseEvent {

}
