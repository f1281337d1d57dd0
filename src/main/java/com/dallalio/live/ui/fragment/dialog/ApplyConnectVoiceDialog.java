/*
 * Confirmation dialog for asking to join the host's voice link. Cancel only closes it. Apply first
 * notifies the registered listener and then closes it, so with no listener set the tap just closes
 * the dialog.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;

/**
 * 观众申请与主播连麦的确认框。点"申请连麦"回调 ConnectListener（由观看页发出申请）并关闭。
 */
public class ApplyConnectVoiceDialog extends BaseDialogFragment {

    /**
     * Set by the host through setConnectListener and kept only in this field, not in the
     * arguments, so a recreated dialog has no listener until it is set again.
     */
    private ConnectListener mConnectListener;

    public interface ConnectListener {
        /** 确认申请连麦 */
        void onConnect();
    }

    public void setConnectListener(ConnectListener listener) {
        mConnectListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_apply_connect_voice, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialogStyle);
        dialog.setContentView(contentView);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.tv_apply).setOnClickListener(v -> {
            if (mConnectListener != null) {
                mConnectListener.onConnect();
            }
            dismiss();
        });
        return dialog;
    }
}
