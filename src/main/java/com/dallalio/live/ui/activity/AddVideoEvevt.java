package com.dallalio.live.ui.activity;

import com.star.baselibrary.base.BaseEvent;

/**
 * 我的作品有变化（本地上传队列变了），MyUpLoadVideoActivity 重新加载后发出
 */
public class AddVideoEvevt extends BaseEvent {
}
