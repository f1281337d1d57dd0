package com.dallalio.live.event;

/**
 * @des:跳转到直播界面
 */

public class SkipLiveEvent {
}
