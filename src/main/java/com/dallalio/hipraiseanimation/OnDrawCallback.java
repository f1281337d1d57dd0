/*
 * Invoked once per praise drawable when its run reaches the full duration.
 */
package com.dallalio.hipraiseanimation;

/**
 * 一个点赞动画播完时的回调
 */
public interface OnDrawCallback {
    void onFinish();
}
