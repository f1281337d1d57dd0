/*
 * All four callbacks do nothing. An anonymous subclass that overrides only onAnimationEnd
 * therefore gets no-op start, cancel and repeat handling.
 */
package com.dallalio.live.listener;

import android.animation.Animator;

/**
 * Animator.AnimatorListener 的空实现，只需覆写用到的回调
 */
public class MyAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
