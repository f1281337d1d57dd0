/*
 * Animates a view's layout width between two dp values. setView and setChangeWidthAnim must both
 * be called before start, which adds the listener and runs the animator. On each frame the new
 * pixel width is written into the layout params, and they are set again so the view is laid out
 * anew.
 */
package com.dallalio.live.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dallalio.live.utils.DimensUtil;

/**
 * 宽度动画：把 view 的宽从 fromDp 变到 toDp（单位 dp），例如月榜标签的展开、收起
 */
public class XHAnim {

    private Context mContext;
    private View mView;
    private ValueAnimator mAnimator;

    public XHAnim(Context context) {
        mContext = context;
    }

    public void setView(View view) {
        mView = view;
    }

    public void setChangeWidthAnim(int fromDp, int toDp, long duration) {
        mAnimator = ValueAnimator.ofInt(DimensUtil.dp2px(mContext, fromDp), DimensUtil.dp2px(mContext, toDp));
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
            layoutParams.width = (int) animation.getAnimatedValue();
            mView.setLayoutParams(layoutParams);
        });
    }

    public void start(Animator.AnimatorListener listener) {
        // Listeners pile up across start calls on the same animator; a new setChangeWidthAnim
        // builds a fresh animator with none.
        mAnimator.addListener(listener);
        mAnimator.start();
    }
}
