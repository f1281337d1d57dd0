/*
 * Displays an incoming PK invitation: the inviter's avatar, name, gender, level and VIP badge,
 * then the topic, punishment and duration rows, all read from the arguments. Refuse and accept
 * only report a key to the listener; neither button closes the dialog, and outside touches are
 * ignored. The owner must therefore dismiss it after handling the reply.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.listener.DialogListener;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.LiveUtils;
import com.dallalio.live.utils.StringUtils;

/**
 * 收到的 PK 邀请：邀请人（avatar、nickname、gender、level、vip_status）和 PK 主题、惩罚、时长（pk_duration，秒）。
 * 拒绝 / 接受通过 DialogListener 回传 "select.pk_btn_refuse" / "select.pk_btn_agree"，由主播页发送并关闭本框。
 */
public class PkInviteDialogFragment extends BaseDialogFragment {

    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkinvite, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialogStyle);
        dialog.setContentView(contentView);
        // Outside touches are ignored so the invitation can't vanish without a refuse or accept.
        dialog.setCanceledOnTouchOutside(false);

        // The arguments must be present, because every field below reads from them without a null
        // check.
        Bundle args = getArguments();
        ImageView ivAvatar = contentView.findViewById(R.id.iv_avatar);
        GlideUtil.getInstance().loadRound(getActivity(), args.getString("avatar"), ivAvatar);
        ((TextView) contentView.findViewById(R.id.tv_nickname)).setText(args.getString("nickname"));
        ((ImageView) contentView.findViewById(R.id.iv_gender)).setImageResource(LiveUtils.getSexRes(args.getString("gender")));
        ((ImageView) contentView.findViewById(R.id.iv_level)).setImageResource(LiveUtils.getLevelRes(String.valueOf(args.getInt("level"))));
        // The VIP badge shows only for the exact string "1"; null or any other value hides it.
        contentView.findViewById(R.id.iv_vip).setVisibility(TextUtils.equals("1", args.getString("vip_status")) ? View.VISIBLE : View.GONE);

        setRow(contentView.findViewById(R.id.tv_pk_topic), "PK主题：", args.getString("pk_topic"));
        setRow(contentView.findViewById(R.id.tv_ac_topic), "惩罚：", args.getString("ac_topic"));
        String duration = args.getString("pk_duration");
        // Seconds become whole minutes by integer division, so "300" shows "5分钟" and "90" shows
        // "1分钟"; an empty duration hides the row.
        setRow(contentView.findViewById(R.id.tv_pk_duration), "时长：",
                TextUtils.isEmpty(duration) ? null : StringUtils.getInsatance().toInt(duration) / 60 + "分钟");

        contentView.findViewById(R.id.btn_refuse).setOnClickListener(v -> {
            // The listener gets only a key and not the dialog, so without a listener both buttons
            // do nothing.
            if (listener != null) {
                listener.onComplete("select.pk_btn_refuse");
            }
        });
        contentView.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            if (listener != null) {
                listener.onComplete("select.pk_btn_agree");
            }
        });
        return dialog;
    }

    /** 没有内容的行不显示 */
    private void setRow(TextView textView, String label, String value) {
        // A row is hidden when its value is null or empty; otherwise it shows the label directly
        // followed by the value.
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(label + value);
        }
    }
}
