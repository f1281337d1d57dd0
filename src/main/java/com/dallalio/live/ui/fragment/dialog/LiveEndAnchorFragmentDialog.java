/*
 * Full-screen summary shown to the anchor after a broadcast ends. It fires one income request for
 * the "roomId" argument while the dialog is being built and fills four text views when the data
 * arrives. Closing the dialog in any way also finishes the hosting activity.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.bean.LiveIncomeBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 主播下播后的总结：按参数 "roomId" 取本场直播收益（时长、观看人数、收益、新增粉丝）。
 * 和观众的结束页一样，关闭本框即结束直播页。
 */
public class LiveEndAnchorFragmentDialog extends BaseDialogFragment {

    /**
     * The four summary fields are filled only by onSuccess; until then they show the layout's
     * defaults.
     */
    private TextView mTvDuration;
    private TextView mTvAudience;
    private TextView mTvMillet;
    private TextView mTvFans;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_end_anchor, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_test);
        dialog.setContentView(view);
        // The window is stretched to fill the screen in both directions, which covers the live
        // page behind it.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTvDuration = view.findViewById(R.id.tv_live_duration);
        mTvAudience = view.findViewById(R.id.tv_live_audience);
        mTvMillet = view.findViewById(R.id.tv_live_millet);
        mTvFans = view.findViewById(R.id.tv_live_fans);
        view.findViewById(R.id.back).setOnClickListener(v -> dismiss());
        // The request starts after the views are looked up, so the success callback always finds
        // them assigned.
        getLiveIncome();
        return dialog;
    }

    /**
     * 出错时保持布局里的默认值
     */
    private void getLiveIncome() {
        Map<String, Object> params = new HashMap<>();
        // The "roomId" argument is sent as the room_id parameter; the arguments bundle must be
        // present.
        params.put("room_id", getArguments().getString("roomId"));
        AppApiService.getInstance().getLiveIncome(params, new NetObserver<BaseResponse<LiveIncomeBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // The subscription is registered with the base dialog's disposable collection.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveIncomeBean> response) {
                LiveIncomeBean data = response.getData();
                // A response without data leaves every field unchanged.
                if (data == null || mTvDuration == null) {
                    return;
                }
                mTvDuration.setText(data.getDuration());
                mTvAudience.setText(data.getAudience());
                mTvMillet.setText(data.getMillet());
                mTvFans.setText(data.getFans());
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 关闭即结束直播页；已脱离 Activity 时不处理
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // isAdded() is false once the fragment has left its activity, and calling finish() through
        // getActivity() then would have no activity to act on.
        if (isAdded()) {
            getActivity().finish();
        }
    }
}
