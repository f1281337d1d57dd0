/*
 * Shows a centred dialog listing the gifts from an opened treasure box, one inflated row per gift
 * with its name, icon and count. onCreateDialog inflates and binds the layout. It then reads the
 * gift list from the "treasuerlist" argument and, when present, has addView append the rows to the
 * body container. Outside touches do not close it, and the close icon is the layout's only dismiss
 * control. onDestroyView releases the bindings.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.TreasuerGift;
import com.dallalio.live.listener.DialogListener;
import com.dallalio.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝箱开启
 */
public class OpenTreasuerDialogFragment extends BaseDialogFragment {
    /**
     * Kept from ButterKnife.bind so onDestroyView can clear the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_treasuerbody)
    LinearLayout llTreasuerbody;
    @BindView(R.id.tv_cancle)
    ImageView tvCancle;

    private LayoutInflater mLayountInflater;

    ValueAnimator objectAnimator;
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Replaced by the argument list in onCreateDialog, and becomes null there when that argument
     * is absent.
     */
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();


    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View content = mInflater.inflate(R.layout.fragment_dialog_opentreasuer, null);
        // Binding must precede addView, which appends to the bound llTreasuerbody.
        unbinder = ButterKnife.bind(this, content);
        final Dialog mDialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        mDialog.setContentView(content);
        // Outside touches do not close it; the close icon or back key do.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Centred and sized to content, so the window grows with the rows added.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        objectAnimator = ObjectAnimator.ofFloat(0, 1000);
        treasuerGifts = getArguments().getParcelableArrayList("treasuerlist");
        // Without the argument no rows are added and only the static layout shows.
        if (null != treasuerGifts) {
            addView();
        }
        return mDialog;
    }

    @OnClick(R.id.tv_cancle)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * 添加礼物
     */
    private void addView() {
        // Rows are added in list order. Each is inflated without a parent, so its root layout
        // params are dropped and the container's defaults apply when it is added.
        mLayountInflater = LayoutInflater.from(getActivity());

        for (int i = 0; i < treasuerGifts.size(); i++) {
            RelativeLayout rl = (RelativeLayout) mLayountInflater.inflate(R.layout.item_treasure, null);
            TextView tv_treasurename = (TextView) rl.findViewById(R.id.tv_treasurename);
            TextView tv_num = (TextView) rl.findViewById(R.id.tv_num);
            ImageView iv_icon = (ImageView) rl.findViewById(R.id.iv_icon);
            tv_treasurename.setText(treasuerGifts.get(i).getName());
            GlideUtil.getInstance().loadUrlNoDefaultImg(getActivity(), treasuerGifts.get(i).getIcon(), iv_icon);
            tv_num.setText(treasuerGifts.get(i).getCount());
            llTreasuerbody.addView(rl);
        }


    }


}
