/* Stand-in for FlycoDialog's BaseAlertDialog (not served): a Dialog whose content comes from the
   subclass's onCreateView(), with an optional width scale and show/dismiss animations. */
package com.flyco.dialog.widget.internal;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends Dialog {

    protected Context mContext;
    /** 宽度占屏幕的比例，0 表示不改窗口宽度 */
    private float mWidthScale;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private View mContentView;
    private boolean mIsDismissAnim;

    public BaseAlertDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The dialog's content; called once, when the dialog is first shown. */
    public abstract View onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mContentView = onCreateView();
        setContentView(mContentView);
        if (mWidthScale > 0) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthScale);
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mShowAnim != null && mContentView != null) {
            mShowAnim.playOn(mContentView, null);
        }
    }

    @Override
    public void dismiss() {
        if (mDismissAnim != null && mContentView != null && isShowing()) {
            if (mIsDismissAnim) {
                return;
            }
            mIsDismissAnim = true;
            mDismissAnim.playOn(mContentView, () -> {
                mIsDismissAnim = false;
                BaseAlertDialog.super.dismiss();
            });
        } else {
            super.dismiss();
        }
    }

    /** Window width as a share of the screen width. */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return (T) this;
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
