/*
 * Shows a full-width bottom settings panel for a live room. initView shows or hides host-only rows
 * from the "userType" argument, draws the mute and flashlight toggles from values stored in
 * SPUtils, and lets the panel be dragged down by moving the window's decor view. Clicks go to
 * onViewClicked. The two toggles flip their stored "0"/"1" value through setProperty and report
 * that key. Every other row reports a fixed action string to the DialogListener and closes the
 * dialog. The stored keys are the same strings passed to the listener.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.listener.DialogListener;
import com.dallalio.live.view.PullDismissCommonLayout;

public class SetDialogFragment extends BaseDialogFragment {
    private DialogListener listener;
    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissLayout;
    @BindView(R.id.tv_mute)
    TextView tvMute;
    @BindView(R.id.tv_mirroring)
    TextView tvMirroring;
    @BindView(R.id.tv_flashlight)
    TextView tvFlashlight;
    @BindView(R.id.tv_field_controlled)
    TextView tvFieldControlled;
    @BindView(R.id.tv_shotscreen)
    TextView tv_shotscreen;
    @BindView(R.id.tv_set_send_msg)
    TextView mTvSetSendMsg;

    Unbinder unbinder;
    private FragmentActivity mActivity;
    private View mRootView;

    public void setListener(DialogListener l){
        listener = l;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        mActivity = getActivity();
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_set, null);
        final Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        unbinder = ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // The decor view holds the whole window content; the pull listener below moves it
        // vertically.
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // "Consumer" hides the mute, flashlight and field-control rows and "Anchor" shows them; a
        // null or other value leaves the layout's own visibility unchanged.
        String usertype=getArguments().getString("userType");
        String liveMute= SPUtils.getInstance().getString("set.liveMute");
        String flshLight= SPUtils.getInstance().getString("set.flashlight");
        String showRedpack=SPUtils.getInstance().getString("show_redPacket");
        // An unset (empty) value or "1" counts as on; a flashlight key never stored gives enable
        // true, which onSwitch draws as not selected.
        onSwitch(tvFlashlight, TextUtils.isEmpty(flshLight)||flshLight.equals("1"));
        onSwitch(tvMute, TextUtils.isEmpty(liveMute)||liveMute.equals("1"));
        if(!TextUtils.isEmpty(usertype)&&usertype.equals("Consumer")){
            tvMute.setVisibility(View.GONE);
            tvFlashlight.setVisibility(View.GONE);
            tvFieldControlled.setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(usertype)&&usertype.equals("Anchor")){
            tvFlashlight.setVisibility(View.VISIBLE);
            tvMute.setVisibility(View.VISIBLE);
            tvFieldControlled.setVisibility(View.VISIBLE);

        }
        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float offset) {
                // Any view Animation on the decor view is cleared before the drag offset is
                // applied directly.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                // The offset reported by PullDismissCommonLayout moves the whole window content
                // down with the finger.
                mRootView.setTranslationY(offset);
            }

            @Override
            public void onRelease(boolean dismiss) {
                // A release that does not dismiss slides the content back to offset 0 over 100 ms
                // at constant speed.
                if (dismiss) {
                    dismiss();
                } else {
                    mRootView.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
                }
            }
        });
    }



    @Override
    public void onDestroyView() {
        // The Unbinder is null if the dialog was never built; unbinding clears the fields and
        // detaches every click listener.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_setting_resolution, R.id.tv_cameraSwitch,  R.id.tv_set_send_msg,R.id.tv_roomType,
    R.id.tv_mute , R.id.tv_mirroring,R.id.tv_flashlight, R.id.tv_field_controlled, R.id.tv_shotscreen,R.id.tv_setting_sound_effect
    })
    public void onViewClicked(View view) {
        // Each id maps to one action string for listener.onComplete. With no listener set, the
        // action rows just dismiss and the toggles only update storage.
        switch (view.getId()) {
            case R.id.tv_mute:
                setProperty(tvMute, "set.liveMute");
                break;
            case R.id.tv_mirroring:
                if(listener!=null) {
                    listener.onComplete("set.mirroring");
                }
                dismiss();
                break;
            case R.id.tv_flashlight:
                setProperty(tvFlashlight, "set.flashlight");
                break;
            case R.id.tv_field_controlled:
                if(listener!=null) {
                    listener.onComplete("set.manage");
                }
                dismiss();
                break;
            case R.id.tv_shotscreen:
                if(listener!=null) {
                    listener.onComplete("set.tv_shotscreen");
                }
                dismiss();
                break;
            case R.id.tv_set_send_msg:
                if(listener!=null) {
                    listener.onComplete("set.tv_send_msg");
                }
                dismiss();
                break;
            case R.id.tv_cameraSwitch:
                if(listener!=null) {
                    listener.onComplete("set.cameraSwitch");
                }
                dismiss();
                break;
            case R.id.tv_setting_resolution:
                if(listener!=null) {
                    listener.onComplete("set.resolution");
                }
                dismiss();
                break;
            case R.id.tv_setting_sound_effect:
                if(listener!=null){
                    listener.onComplete("set.sound_effect");

                }
                dismiss();
                break;
            // There is no break here, so control falls into default, which only breaks; the effect
            // matches the other action rows.
            case R.id.tv_roomType:
                if(listener!=null) {
                    listener.onComplete("set.roomSet");
                }
                dismiss();
            default:
                break;
        }
    }

    /**
     * Both branches set selected to the opposite of enable, so an enabled toggle is drawn
     * unselected and a disabled one selected.
     */
    private void onSwitch(TextView textView, boolean enable) {
        if (enable) { // 开启
            textView.setSelected(!enable);

        } else { // 关闭
            textView.setSelected(!enable);
        }
    }

    /**
     * Flips a stored toggle and reports its key either way. A stored "0" becomes "1" and the view
     * is drawn unselected. A stored "1" or an empty value becomes "0" and the view is drawn
     * selected. Because initView treats empty as on, the first tap on a fresh install stores "0".
     */
    private void setProperty(TextView textView,String property_key){
       String propertyString=SPUtils.getInstance().getString(property_key);
       // The flag is worked out before writing, so it already describes the new state the view
       // should show.
       onSwitch(textView,!TextUtils.isEmpty(propertyString) && !propertyString.equals("1"));
        if (!TextUtils.isEmpty(propertyString) && !propertyString.equals("1")) {
            SPUtils.getInstance().put(property_key,"1");
            if(listener!=null) {
                listener.onComplete(property_key);
            }
        } else {
            SPUtils.getInstance().put(property_key,"0");
            if(listener!=null) {
                listener.onComplete(property_key);
            }
        }
    }

}
