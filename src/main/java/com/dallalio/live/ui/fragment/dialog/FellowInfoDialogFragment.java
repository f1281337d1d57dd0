/*
 * Follow prompt for the current host. It shows the avatar and nickname from the anchorInfo
 * argument and offers to follow or keep watching. The continue button and the back key both report
 * "continue" to the listener through onContinue, and outside taps are disabled. A successful
 * follow request closes the dialog without reporting continue.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.bean.EnterRoomBean;
import com.dallalio.live.entity.response.bean.LiveSetBean;
import com.dallalio.live.listener.DialogListener;
import com.dallalio.live.utils.GlideUtil;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 看播一段时间后提醒关注主播：参数 "anchorInfo"（EnterRoomBean.AnchorBean）。
 * 点"关注"调用关注接口，关注成功后发 MessageEvent("follow", "1") 让直播间更新；
 * 点"继续观看"或返回键回调 DialogListener "continue"，由观看页安排下一次提醒。
 */
public class FellowInfoDialogFragment extends BaseDialogFragment {

    private DialogListener listener;
    private EnterRoomBean.AnchorBean mAnchorInfo;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fellow_info, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialogStyle);
        dialog.setContentView(contentView);
        // With outside taps disabled, the only ways out are the two buttons and the back key, and
        // the back key goes through onCancel.
        dialog.setCanceledOnTouchOutside(false);

        // If the parcel is missing, the avatar and name stay as the layout sets them, and
        // getFollow returns without a request.
        mAnchorInfo = getArguments().getParcelable("anchorInfo");
        if (mAnchorInfo != null) {
            GlideUtil.getInstance().loadRound(getActivity(), mAnchorInfo.getAvatar(), (ImageView) contentView.findViewById(R.id.iv_avatar));
            ((TextView) contentView.findViewById(R.id.tv_nickname)).setText(mAnchorInfo.getNickname());
        }
        contentView.findViewById(R.id.tv_follow).setOnClickListener(v -> getFollow());
        // onContinue runs before dismiss; dismiss does not call onCancel, so continue is reported
        // only once.
        contentView.findViewById(R.id.tv_continue).setOnClickListener(v -> {
            onContinue();
            dismiss();
        });
        return dialog;
    }

    /** 按 isAllowingStateLoss 选择关闭方式，和 show(fm, tag, isAllowingStateLoss) 对应 */
    public void dismiss(boolean isAllowingStateLoss) {
        if (isAllowingStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onContinue();
    }

    private void onContinue() {
        if (listener != null) {
            listener.onComplete("continue");
        }
    }

    private void getFollow() {
        if (mAnchorInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", mAnchorInfo.getUser_id());
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                // 关注接口是切换关注状态，1 为已关注
                if (response.getData() != null && response.getData().getStatus() == 1) {
                    // The event is posted only when the new status is 1, so a toggle that ends up
                    // not following closes the dialog silently.
                    EventBus.getDefault().post(new MessageEvent("follow", "1"));
                }
                // isAdded skips closing if the response arrives after the dialog is gone. Closing
                // this way never reaches onContinue, so the listener hears nothing after a follow.
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // An error leaves the dialog open so the user can retry or continue; the toast is
                // skipped once the dialog is detached or when there is no message.
                if (isAdded() && msg != null && !msg.isEmpty()) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
