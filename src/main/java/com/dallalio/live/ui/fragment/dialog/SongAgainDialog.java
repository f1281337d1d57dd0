/*
 * A bottom dialog that asks the user to confirm restarting or ending a song. The "type" argument
 * picks the text: 0 means restart, any other value means end. Cancel closes the dialog. Confirm
 * only calls the listener set through setAgainListener and leaves closing to the caller. The width
 * is 355/375 of the screen and the height wraps the content.
 */
package com.dallalio.live.ui.fragment.dialog;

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

/**
 * Describe:  重新演唱Dialog
 */
public class SongAgainDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private View mRootView;
    private Context mContext;
    private int mType;
    /**
     * Optional. Without it, confirm does nothing.
     */
    private SongAgainListener mAgainListener;

    /**
     * Can be set any time before the confirm tap, since the listener is read when the click
     * happens.
     */
    public void setAgainListener(SongAgainListener againListener) {
        this.mAgainListener = againListener;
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
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_song_again, null);
        dialog.setContentView(view);
        //动画
        window.setWindowAnimations(R.style.BottomToTopAnim);
        //底部对齐
        window.setGravity(Gravity.BOTTOM);

        //宽为屏幕宽的355/375，高自适应
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width * 355 / 375, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: on a screen 1080 px wide, 1080 * 355 / 375 = 1022 after integer division.
        window.setLayout(params.width, params.height);

        // Binding must come before initData, which sets text and listeners on these views.
        ButterKnife.bind(this, view);
        initData();
        return dialog;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // getInt returns 0 when the key is absent, so the restart text is the default.
        mType = bundle.getInt("type");
        if (mType == 0) {
            mTvTitle.setText("重新演唱");
            mTvMessage.setText("您确定要重新演唱吗？");
        } else {
            mTvTitle.setText("结束演唱");
            mTvMessage.setText("您确定要结束演唱吗？");
        }

        mTvCancel.setOnClickListener(v -> dismiss());
        // Confirm does not dismiss. The listener decides whether to close the dialog.
        mTvConfirm.setOnClickListener(v -> {
            if (mAgainListener != null) {
                mAgainListener.onConfirm();
            }
        });
    }

    public interface SongAgainListener {
        void onConfirm();
    }
}
