package com.dallalio.videoupload.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 本地上传队列有变化（开始上传、上传完成、失败、删除、重新上传），列表需要重新读取
 */
public class MyLoadUIChangedEvent extends BaseEvent {
}
