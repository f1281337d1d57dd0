package com.star.baselibrary.base;

/**
 * 所有 EventBus 事件的基类。订阅者可以只订阅 BaseEvent，再按 instanceof 区分具体事件。
 */
public class BaseEvent {
}
