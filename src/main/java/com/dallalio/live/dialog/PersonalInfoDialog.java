/*
 * FlycoDialog alert that inflates the privacy layout at 85% of the screen width and passes its
 * three link and button clicks to one listener set by the caller.
 */
package com.dallalio.live.dialog;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.dallalio.live.R;

/**
 * 隐私说明弹窗：说明用户协议、隐私政策和要申请的权限。《用户协议》《隐私政策》和“同意”的点击
 * 都交给 setOnClickListener 设的监听，由调用方按 id 处理。
 */
public class PersonalInfoDialog extends BaseAlertDialog<PersonalInfoDialog> {

    private View.OnClickListener mOnClickListener;

    public PersonalInfoDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_personal_info, null);
        // The scale is a fraction of the screen width.
        widthScale(0.85f);
        // mOnClickListener is read at click time, so it can be set before or after the view is
        // built; while it is unset, taps do nothing.
        View.OnClickListener listener = v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        };
        view.findViewById(R.id.text_userProtocol).setOnClickListener(listener);
        view.findViewById(R.id.text_privacyPolicy).setOnClickListener(listener);
        view.findViewById(R.id.text_sure).setOnClickListener(listener);
        return view;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
