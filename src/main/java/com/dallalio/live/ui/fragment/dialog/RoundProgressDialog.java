/*
 * Spinner dialog that cannot be cancelled and reports clip processing to a listener. setVideoInfo
 * posts one task to the main thread that calls onVideoGenerate and then onDealVideoComplete one
 * after the other. dismiss drops a task that has not run yet.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.dallalio.live.R;

/**
 * 录制的直播片段处理中的等待框（转圈）。setVideoInfo 开始处理，先回调 onVideoGenerate，处理完回调 onDealVideoComplete。
 * 没有接入视频编辑 SDK，片段不做转码，原样交给后面的预览发布页，所以处理即刻完成。
 * 回调都在主线程异步发出，调用方在 setVideoInfo 之后才设置的监听也能收到。
 */
public class RoundProgressDialog extends AppCompatDialog {

    private OnDealVideoComplete mOnDealVideoComplete;
    /**
     * Bound to the main looper, so the callbacks run on the UI thread no matter which thread calls
     * setVideoInfo.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnDealVideoComplete {
        /** 开始处理 */
        void onVideoGenerate();

        /** 处理完成 */
        void onDealVideoComplete();
    }

    public RoundProgressDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_round_progress, null);
        setContentView(contentView);
        // Not cancelable, so the back key can't close the dialog while the callbacks are pending.
        setCancelable(false);
    }

    public void setOnDealVideoCommplete(OnDealVideoComplete onDealVideoComplete) {
        mOnDealVideoComplete = onDealVideoComplete;
    }

    /**
     * @param userId    主播 id
     * @param type      片段类型，1 为直播录制
     * @param duration  片段时长，毫秒
     * @param videoPath 片段文件
     */
    public void setVideoInfo(String userId, int type, long duration, String videoPath) {
        // Posting instead of calling directly defers both callbacks until the current main-thread
        // work is finished.
        mHandler.post(() -> {
            if (mOnDealVideoComplete != null) {
                mOnDealVideoComplete.onVideoGenerate();
                // Both callbacks run in the same task, so the listener sees them in order with
                // nothing in between.
                mOnDealVideoComplete.onDealVideoComplete();
            }
        });
    }

    @Override
    public void dismiss() {
        // Clearing the queue first means a pending callback can't fire after the dialog is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}
