package com.dallalio.live.event;

/**
 * @des: 开始录屏
 */

public class startShotScreen {

}
