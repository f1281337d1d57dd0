/*
 * An AppCompatDialog built with a given theme, plus the enter/exit animation styles that
 * BaseDialogFragment.Builder applies to its window.
 */
package com.star.baselibrary.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

import com.dallalio.live.R;

/**
 * 对话框基类，由 BaseDialogFragment.Builder 创建。
 */
public class BaseDialog extends AppCompatDialog {

    /**
     * 对话框进出场动画
     */
    public enum AnimStyle {
        /** 缩放 */
        SCALE(R.style.BaseDialogScaleAnim);

        /**
         * Style resource that create() passes to Window.setWindowAnimations.
         */
        private final int mAnimRes;

        AnimStyle(int animRes) {
            mAnimRes = animRes;
        }

        public int getAnimRes() {
            return mAnimRes;
        }
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
