/*
 * Shows a bottom sheet with three actions: record, share and voice connection. Each choice is
 * reported to an optional DialogListener as a fixed key string, and then the dialog closes.
 * onCreateDialog inflates the layout, binds the views with ButterKnife, and places a full-width
 * window at the bottom of the screen. It then calls initView, which reads the "connectVoice"
 * argument to set the label and icon of the voice button. onDestroyView releases the binding.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.star.baselibrary.util.AppConfig;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.listener.DialogListener;

public class PlaySetDialogFragment extends BaseDialogFragment {


    /**
     * Holds the binding from onCreateDialog; it stays null if the dialog was never created.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_connect_voice)
    TextView mTvConnectVoice;


    /**
     * Optional. When it is null, a click only dismisses the dialog.
     */
    private DialogListener listener;


    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private Activity mActivity;
    private AppConfig instance;

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        // Kept so initView can load the voice-button drawables from this activity.
        mActivity = getActivity();
        // Inflated with no parent because the dialog becomes the owner through setContentView.
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_playset, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Binding has to happen before initView, because initView writes to mTvConnectVoice.
        unbinder = ButterKnife.bind(this, content);
        dialog.setContentView(content);
        // Tapping outside the sheet closes it without notifying the listener.
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes a full-width sheet
        // only as tall as its content.
        wl.gravity = Gravity.BOTTOM;
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        initView(dialog);
        return dialog;

    }

    /**
     * 0 means idle, 1 means a request is pending, and 2 means voice is connected. Any other value
     * is shown as idle.
     */
    private int mConnectVideoStatus;

    private void initView(final Dialog dialog) {
        instance = AppConfig.getAppConfig();
        // getArguments() must be non-null here. A missing key gives 0, the idle state.
        mConnectVideoStatus = getArguments().getInt("connectVoice", 0); // 0 默认  1 申请中  2已连麦
        // Example: an argument of 1 skips this branch and shows "申请中" with the same active icon as
        // state 2. Only idle uses the plain ic_connect_voice icon.
        if (mConnectVideoStatus == 2) {
            mTvConnectVoice.setText("连麦中");
            // The drawable goes in the top slot, so the icon sits above the label.
            mTvConnectVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(mActivity, R.mipmap.ic_connect_voiceing), null, null);
        } else if (mConnectVideoStatus == 1) {
            mTvConnectVoice.setText("申请中");
            mTvConnectVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(mActivity, R.mipmap.ic_connect_voiceing), null, null);
        } else {
            mTvConnectVoice.setText("连麦互动");
            mTvConnectVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(mActivity, R.mipmap.ic_connect_voice), null, null);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before onCreateDialog ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @OnClick({R.id.tv_record, R.id.tv_share, R.id.tv_connect_voice})
    public void onViewClicked(View view) {
        // Each case first sends its own key ("set.tv_record", "set.tv_share" or
        // "set.connect_voice") to the listener and then dismisses. The listener therefore runs
        // while the dialog is still showing.
        switch (view.getId()) {
            case R.id.tv_record:
                if (listener != null) {
                    listener.onComplete("set.tv_record");
                }
                dismiss();
                break;
            case R.id.tv_share:
                if (listener != null) {
                    listener.onComplete("set.tv_share");
                }
                dismiss();
                break;
            case R.id.tv_connect_voice:
                if (listener != null) {
                    listener.onComplete("set.connect_voice");
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
