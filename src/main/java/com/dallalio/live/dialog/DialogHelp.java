/*
 * Creates system AlertDialog builders with Chinese confirm and cancel labels; nothing appears
 * until the caller calls create or show.
 */
package com.dallalio.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 系统样式的提示框。返回 Builder，调用方可以再设置 setCancelable 等，然后 create()/show()。
 */
public class DialogHelp {

    /**
     * 只有一个确定按钮的消息框
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        // A null listener still gives a button, and tapping it only dismisses the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onClickListener);
    }

    /**
     * 确定和取消两个按钮的确认框
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOkClickListener,
                                                       DialogInterface.OnClickListener onCancelClickListener) {
        // Positive means confirm and negative means cancel; either listener may be null, and that
        // button then only closes the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOkClickListener)
                .setNegativeButton("取消", onCancelClickListener);
    }
}
