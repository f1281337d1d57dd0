/*
 * Builds a confirm dialog from view_common_dialog with the base dialog style, looking up the tip
 * and both button views once and exposing them as public fields. The setters attach click
 * listeners and return this, so a caller can chain new
 * CommonDialog(ctx).setPositiveButton(a).setNegativeButton(b).show().
 */
package com.dallalio.live.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallalio.live.R;

/**
 * 通用提示框：一段提示文字，取消和确定两个按钮。
 * 控件在构造时就已建好，show() 前后都可以直接改 mTvTips / mTxtSure / mTxtCancel 的文字。
 * 按钮的点击由调用方决定是否 dismiss()。
 */
public class CommonDialog extends AppCompatDialog {

    public TextView mTvTips;
    public TextView mTxtSure;
    public TextView mTxtCancel;

    public CommonDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        // Inflating with a null parent drops the root view's layout_ attributes; the dialog window
        // sizes the view instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_common_dialog, null);
        setContentView(contentView);
        mTvTips = contentView.findViewById(R.id.tv_tips);
        mTxtSure = contentView.findViewById(R.id.txt_sure);
        mTxtCancel = contentView.findViewById(R.id.txt_cancel);
    }

    /** 确定按钮 */
    public CommonDialog setPositiveButton(View.OnClickListener listener) {
        // Until a listener is set, tapping a button does nothing, not even closing the dialog.
        mTxtSure.setOnClickListener(listener);
        return this;
    }

    /** 取消按钮 */
    public CommonDialog setNegativeButton(View.OnClickListener listener) {
        mTxtCancel.setOnClickListener(listener);
        return this;
    }
}
