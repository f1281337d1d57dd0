/*
 * Shows how long the current user has been on the mic, counting from the "connectTime" argument
 * and redrawn once a second by a self-rescheduling Runnable on a main-thread Handler. Hang-up
 * passes the "connectMicId" argument to the listener and then closes the dialog. The loop starts
 * in onCreateDialog and is stopped in onDestroyView.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.utils.StringUtils;

/**
 * 自己正在连麦时的信息框：显示从参数 "connectTime"（开始连麦的时间戳，毫秒）起算的连麦时长，每秒刷新。
 * 点"挂断"把参数 "connectMicId" 交给 OnCallDownConnectListener（由观看页结束连麦）并关闭。
 */
public class PersonConnectVoiceDialog extends BaseDialogFragment {

    private OnCallDownConnectListener mListener;
    /**
     * Created with the fragment, so it posts to the thread that built the fragment, which is the
     * UI thread that may update the text view.
     */
    private final Handler mHandler = new Handler();
    private TextView mTvConnectTime;
    private long mConnectTime;

    public interface OnCallDownConnectListener {
        /** 挂断连麦 */
        void onCallDown(String connectMicId);
    }

    public void setOnCallDownConnectListener(OnCallDownConnectListener listener) {
        mListener = listener;
    }

    /**
     * Each run redraws the label and then queues itself again one second later, so the loop goes
     * on until the callback is removed.
     */
    private final Runnable mTimeTask = new Runnable() {
        @Override
        public void run() {
            // Example: a connectTime 65,000 ms in the past gives 65 seconds, which
            // StringUtils.getTime formats for the label.
            int seconds = (int) ((System.currentTimeMillis() - mConnectTime) / 1000);
            mTvConnectTime.setText("已连麦 " + StringUtils.getTime(seconds));
            mHandler.postDelayed(this, 1000);
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_person_connect_voice, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialogStyle);
        dialog.setContentView(contentView);

        // Bundle.getLong returns 0 when the key is missing, which would make the elapsed time
        // count from the epoch.
        mConnectTime = getArguments().getLong("connectTime");
        final String connectMicId = getArguments().getString("connectMicId");
        mTvConnectTime = contentView.findViewById(R.id.tv_connect_time);
        // Running once right away fills the label at once instead of after a one-second blank, and
        // this first run schedules the next.
        mTimeTask.run();
        contentView.findViewById(R.id.tv_call_down).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCallDown(connectMicId);
            }
            // The listener runs before dismiss, so the hang-up is requested even though the dialog
            // is closing.
            dismiss();
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this removal the Runnable would keep posting itself and writing to a text view
        // that is no longer shown.
        mHandler.removeCallbacks(mTimeTask);
    }
}
