/*
 * Fluent builder that collects a content view, gravity, animation, cancelability and width, then
 * builds one BaseDialog in create() and sizes its window from them. Setters return B, the subclass
 * type, so subclass methods can be chained after base ones. setContentView must come before
 * setText and create, which both read the view. show() and dismiss() work on the same cached
 * dialog.
 */
package com.star.baselibrary.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallalio.live.R;

/**
 * 对话框构建器的宿主。Builder 收集内容视图、位置、动画、宽度等，create() 生成 BaseDialog。
 */
public class BaseDialogFragment {

    /**
     * The (B) casts hold only while each subclass names itself as B, as MessageDialog.Builder
     * does.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final FragmentActivity mActivity;
        private View mContentView;
        private int mGravity = Gravity.CENTER;
        private BaseDialog.AnimStyle mAnimStyle;
        private boolean mCancelable = true;
        /** 对话框宽度，0 表示跟随内容视图 */
        private int mWidth;
        /**
         * Built once by create() and reused; later calls to the field setters do not reach a
         * dialog that already exists.
         */
        private BaseDialog mDialog;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(BaseDialog.AnimStyle animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return (B) this;
        }

        /** 设置内容视图里某个 TextView 的文字，须在 setContentView 之后调用 */
        public B setText(int id, CharSequence text) {
            ((TextView) mContentView.findViewById(id)).setText(text);
            return (B) this;
        }

        /** 生成对话框；重复调用返回同一个 */
        public BaseDialog create() {
            if (mDialog != null) {
                return mDialog;
            }
            mDialog = new BaseDialog(mActivity, R.style.BaseDialogStyle);
            // These are the view's own layout params, which also feed the width choice below; a
            // view inflated without a parent has none, so this is null.
            ViewGroup.LayoutParams contentParams = mContentView.getLayoutParams();
            if (contentParams != null) {
                mDialog.setContentView(mContentView, contentParams);
            } else {
                mDialog.setContentView(mContentView);
            }
            mDialog.setCancelable(mCancelable);
            // One flag drives both back-key cancel and outside-touch cancel.
            mDialog.setCanceledOnTouchOutside(mCancelable);

            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Width precedence is an explicit mWidth, then the content view's width, then
                // WRAP_CONTENT; e.g. setWidth(600) gives 600 px whatever the content params say.
                // Negative constants such as MATCH_PARENT (-1) also pass the non-zero test.
                if (mWidth != 0) {
                    params.width = mWidth;
                } else if (contentParams != null) {
                    params.width = contentParams.width;
                } else {
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                // Height always wraps the content; gravity places the window on screen.
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = mGravity;
                window.setAttributes(params);
                // Without an AnimStyle the window keeps the animation its theme gives it.
                if (mAnimStyle != null) {
                    window.setWindowAnimations(mAnimStyle.getAnimRes());
                }
            }
            return mDialog;
        }

        /** 生成并显示对话框 */
        public void show() {
            create().show();
        }

        /**
         * Does nothing before create(); the dialog stays cached, so a later show() brings the same
         * one back.
         */
        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
