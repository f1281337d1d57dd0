/*
 * Shows a one-line like-count message and a confirm button from dialog_like_num; the text arrives
 * through the overridden setTitle, and setPositiveButton attaches the button listener and returns
 * this for chaining.
 */
package com.dallalio.live.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallalio.live.R;

/**
 * 获赞数提示框：一行文字（setTitle 设置，如 "xx" 共获得 N 个赞）和一个确定按钮。
 * 按钮的点击由调用方决定是否 dismiss()。
 */
public class LikeNumDialog extends AppCompatDialog {

    private TextView mTvTitle;
    private TextView mTxtSure;

    public LikeNumDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_like_num, null);
        setContentView(contentView);
        mTvTitle = contentView.findViewById(R.id.tv_title);
        mTxtSure = contentView.findViewById(R.id.txt_sure);
    }

    /** 提示文字；窗口没有标题栏，文字显示在框内 */
    @Override
    public void setTitle(CharSequence title) {
        // super.setTitle is not called, so no window title is set; the text goes only into the
        // layout.
        mTvTitle.setText(title);
    }

    /** 确定按钮 */
    public LikeNumDialog setPositiveButton(View.OnClickListener listener) {
        // There is no default listener, so the button does nothing until this is called.
        mTxtSure.setOnClickListener(listener);
        return this;
    }
}
