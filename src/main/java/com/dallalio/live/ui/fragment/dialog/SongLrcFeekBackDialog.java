/*
 * A bottom dialog whose confirm button counts down from 3 to 0, one step per second, and then
 * closes the dialog. The timer starts in onCreateDialog. Its Disposable is kept so that dismiss,
 * completion and onDestroy can each stop it. Tapping confirm closes the dialog early through
 * dismiss. The layout and width rules match the other song dialogs, at 355/375 of the screen
 * width.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Describe:  歌词反馈 dialog，倒计时结束后自动关闭
 */
public class SongLrcFeekBackDialog extends BaseDialogFragment {

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private View mRootView;
    private Context mContext;
    /**
     * Set in onSubscribe. Every path that ends the dialog disposes it.
     */
    private Disposable mDisposable;
    private SongCountDownListener mSongCountDownListener;

    public void setAgainListener(SongCountDownListener mSongCountDownListener) {
        this.mSongCountDownListener = mSongCountDownListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = getContext();
        /*取出屏幕的宽*/
        DisplayMetrics metric = mContext.getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        //点击外部空白处关闭Dialog
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRootView = window.getDecorView();
        /*页面布局文件*/
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_song_lrc_feek_back, null);
        dialog.setContentView(view);
        //动画
        window.setWindowAnimations(R.style.BottomToTopAnim);
        //底部对齐
        window.setGravity(Gravity.BOTTOM);

        //宽为屏幕宽的355/375，高自适应
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width * 355 / 375, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setLayout(params.width, params.height);

        ButterKnife.bind(this, view);
        // The timer must start after binding, because onNext writes to mTvConfirm.
        onViewClicked();
        initData();
        return dialog;
    }

    private void initData() {

        // Goes through the overridden dismiss, which also stops the timer.
        mTvConfirm.setOnClickListener(v -> dismiss());
    }

    /**
     * Confirm taps pass through here and stop the timer; the auto close stops it in onComplete.
     * Disposing an already disposed timer has no effect.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * interval emits 0, 1, 2, 3 at 0 s, 1 s, 2 s and 3 s, and take(4) completes right after the
     * fourth item. The map turns these into 3, 2, 1, 0, so the label runs "确定 3S" to "确定 0S" and
     * the dialog closes about three seconds after opening. observeOn moves the ticks from the
     * interval's background scheduler to the main thread for the text updates.
     */
    @SuppressLint("CheckResult")
    private void onViewClicked() {
        // 倒计时
        Observable.interval(0, 1, TimeUnit.SECONDS)
                //共计4次
                .take(4)
                .map(aLong -> 3 - aLong)
                //在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //开始之前
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Captured here so that dismiss and onDestroy can cancel a timer that is
                        // still running.
                        mDisposable = d;
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(Long aLong) {
                        mTvConfirm.setText("确定 " + aLong + "S");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The dialog closes on its own after the 0 tick, also when the screen has
                        // saved its state meanwhile.
                        dismissAllowingStateLoss();
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public interface SongCountDownListener {
        /**
         * 确定 倒数时间
         */
        void onConfirmCountDown();
    }

}
