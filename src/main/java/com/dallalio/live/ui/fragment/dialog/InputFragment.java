/*
 * Collects a single line of text, such as a room password, in a centered dialog whose title and
 * hint come from the arguments. Confirm passes the trimmed text to the callback and leaves the
 * dialog open, so the caller decides when to close it. The cancel button and the back key both end
 * in InputCallBack.cancel, and touching outside does nothing.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;

/**
 * 输入房间密码。参数 "extra_title" 为标题，"extra_content" 为输入框提示。
 * 点确定把输入交给 InputCallBack.onInputFinish（是否关闭由调用方决定）；点取消或返回键回调 cancel。
 */
public class InputFragment extends BaseDialogFragment {

    /**
     * Optional; every callback use is null-checked, so without it the buttons only close or do
     * nothing.
     */
    private InputCallBack mCallBack;

    public interface InputCallBack {
        /** 点了确定，strMessage 为输入的内容（可能为空） */
        void onInputFinish(String strMessage);

        /** 取消输入 */
        void cancel();
    }

    public void setPaySuccessCallBack(InputCallBack callBack) {
        mCallBack = callBack;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input_password, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialogStyle);
        dialog.setContentView(contentView);
        // Outside touches are ignored, so only the cancel button or the back key can close the
        // dialog before the caller does.
        dialog.setCanceledOnTouchOutside(false);

        TextView tvTitle = contentView.findViewById(R.id.tv_input_title);
        final EditText etPassword = contentView.findViewById(R.id.et_password);
        Bundle args = getArguments();
        // With no arguments, the title and hint keep whatever the layout defines.
        if (args != null) {
            tvTitle.setText(args.getString("extra_title"));
            etPassword.setHint(args.getString("extra_content"));
        }
        // Confirm does not dismiss, so the caller can keep the dialog open after rejecting a wrong
        // password.
        contentView.findViewById(R.id.tv_input_sure).setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onInputFinish(etPassword.getText().toString().trim());
            }
        });
        contentView.findViewById(R.id.tv_input_cancel).setOnClickListener(v -> {
            // dismiss() does not go through the dialog's cancel path, so onCancel is not triggered
            // here and cancel() fires once, from the next line.
            dismiss();
            if (mCallBack != null) {
                mCallBack.cancel();
            }
        });
        return dialog;
    }

    /** 返回键关闭时也当作取消 */
    @Override
    public void onCancel(DialogInterface dialog) {
        // The back key cancels the dialog and lands here, which gives the same cancel() report as
        // the cancel button.
        super.onCancel(dialog);
        if (mCallBack != null) {
            mCallBack.cancel();
        }
    }
}
