/*
 * Bottom sheet that collects one custom PK value, with its title, hint and keyboard chosen by the
 * "type" argument. Confirm rejects empty input. Otherwise it posts the text on the EventBus under
 * that same type, notifies the listener with the type, and closes. The receiver tells the fields
 * apart only by the type string, so the three type values must match what the receiver switches
 * on.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.star.baselibrary.interf.MessageEvent;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.listener.DialogListener;
import com.dallalio.live.utils.Toasty;

import org.greenrobot.eventbus.EventBus;

/**
 * PK 邀请的自定义输入：参数 "type" 为 pkfriend_inputtopic（PK 主题）、pkfriend_inputpunish（惩罚）
 * 或 pkfriend_inputtime（时长，分钟）。确定后发 MessageEvent(type, 输入内容)，由直播间转给 PkInviteSetDialogFragment。
 */
public class InputPKDialogFragment extends BaseDialogFragment {

    private DialogListener listener;

    public void setListener(DialogListener l) {
        listener = l;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_inputpk, null);
        // The next steps turn the dialog into a full-width sheet pinned to the bottom edge that
        // slides up when shown.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        // The arguments and "type" must be present: a missing bundle fails here, and switching on
        // a null string throws.
        final String type = getArguments().getString("type");
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        final EditText etInput = contentView.findViewById(R.id.et_input);
        switch (type) {
            case "pkfriend_inputtopic":
                tvTitle.setText("PK主题");
                etInput.setHint("请输入PK主题");
                break;
            case "pkfriend_inputpunish":
                tvTitle.setText("惩罚内容");
                etInput.setHint("请输入惩罚内容");
                break;
            case "pkfriend_inputtime":
                tvTitle.setText("PK时长");
                etInput.setHint("请输入PK时长（分钟）");
                // Only the duration field limits input to digits, because its value is later
                // multiplied into seconds as a whole number of minutes.
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            // An unknown type keeps the layout's own title and hint, but confirm still posts the
            // event under that type.
            default:
                break;
        }
        contentView.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            String content = etInput.getText().toString().trim();
            // Empty or all-space input shows a toast and keeps the sheet open for another try.
            if (TextUtils.isEmpty(content)) {
                Toasty.info(getActivity(), "内容不能为空").show();
                return;
            }
            // The event is posted before the listener call and before dismiss, so subscribers
            // already have the value when the listener runs.
            EventBus.getDefault().post(new MessageEvent(type, content));
            if (listener != null) {
                listener.onComplete(type);
            }
            dismiss();
        });
        return dialog;
    }
}
