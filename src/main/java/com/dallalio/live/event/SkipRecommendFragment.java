package com.dallalio.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * @des:跳转到推荐界面
 */

public class SkipRecommendFragment extends BaseEvent {
}
