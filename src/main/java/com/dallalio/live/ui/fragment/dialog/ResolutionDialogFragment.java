/*
 * Shows a bottom-anchored, full-width sheet of three radio choices for video resolution.
 * onCreateDialog inflates and binds the layout and styles the window. initView then preselects the
 * button matching the "sharpness" argument, and only afterwards installs the change listener, so
 * the preselection is not reported back. Picking a different button sends "sd", "hd" or "fhd" to
 * the optional DialogListener and closes the dialog.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.listener.DialogListener;

public class ResolutionDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rb_sd)
    RadioButton rbSd;
    @BindView(R.id.rb_hd)
    RadioButton rbHd;
    @BindView(R.id.rb_fhd)
    RadioButton rbFhd;
    @BindView(R.id.rg_resolution)
    RadioGroup rgResolution;
    Unbinder unbinder;
    /**
     * 主View
     */
    private View mRootView;
    /**
     * Optional; when null, a selection still dismisses the dialog but reports nothing.
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        // Inflated with a null parent because the dialog window hosts it; its size comes from the
        // window attributes set below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_resolution, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Binding must come before initView, which reads rgResolution; that field stays null until
        // this call fills it.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 修改动画
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置dialog宽度充满全屏
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity with wrap-content height makes the dialog a strip along the foot of the
        // screen, only as tall as its content.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Expects "0", "1" or "2"; any other string leaves no button checked, and a missing
        // argument makes the switch on a null String throw NullPointerException.
        String sharpness = getArguments().getString("sharpness");
        switch (sharpness) {
            case "0":
                rgResolution.check(R.id.rb_sd);
                break;
            case "1":
                rgResolution.check(R.id.rb_hd);
                break;
            case "2":
                rgResolution.check(R.id.rb_fhd);
                break;
        }

        // Attached after the preselection so the initial check does not fire it; e.g. with
        // sharpness "1" HD starts checked, tapping HD again triggers nothing, and tapping SD
        // reports "sd".
        rgResolution.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every branch dismisses, so any new selection closes the dialog whether or not a
                // listener was set.
                switch (checkedId) {
                    case R.id.rb_sd:
                        if (listener != null) {
                            listener.onComplete("sd");
                        }
                        dismiss();
                        break;
                    case R.id.rb_hd:
                        if (listener != null) {
                            listener.onComplete("hd");
                        }
                        dismiss();
                        break;
                    case R.id.rb_fhd:
                        if (listener != null) {
                            listener.onComplete("fhd");
                        }
                        dismiss();
                        break;
                }
            }
        });
    }
}
