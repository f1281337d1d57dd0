/*
 * Shows a user card with avatar, nickname and a follow button in a dialog sized with
 * widthScale(0.8f). The views are looked up in onCreateView, so the setters work only after the
 * dialog has built its view. Tapping follow sends the id given to setUserId to masterFollow and
 * redraws the button from the status returned. The request's Disposable is kept so dismiss() can
 * cancel it.
 */
package com.dallalio.live.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.MasterClickItemResponse;
import com.dallalio.live.utils.GlideUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 口令找好友：剪贴板里的邀请口令解析出的用户卡片（头像、昵称），可以直接关注。
 * 内容在 show() 之后用 setXxx 填入。
 */
public class SloganFindFriendDialog extends BaseAlertDialog<SloganFindFriendDialog> {

    private ImageView mAvatar;
    private TextView mTvNickname;
    private TextView mTvFollow;
    private String mUserId;
    private Disposable mDisposable;

    public SloganFindFriendDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_slogan_find_friend, null);
        // The width is set here, while the content view is built.
        widthScale(0.8f);
        mAvatar = view.findViewById(R.id.avatar);
        mTvNickname = view.findViewById(R.id.tv_nickname);
        mTvFollow = view.findViewById(R.id.tv_follow);
        // The follow button toggles through the server; the UI changes only when a response comes
        // back.
        mTvFollow.setOnClickListener(v -> follow());
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        return view;
    }

    public void setAvatar(String avatar) {
        GlideUtil.getInstance().loadRound(mContext, avatar, mAvatar);
    }

    public void setNickName(String nickname) {
        mTvNickname.setText(nickname);
    }

    /**
     * @param isFollow "1" 已关注
     */
    public void setFollow(String isFollow) {
        // Only the exact string "1" counts as followed; null, "0" or any other value shows the
        // unfollowed state.
        showFollow("1".equals(isFollow));
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    private void showFollow(boolean followed) {
        // The selected state lets the layout's selectors style the followed button differently;
        // the text changes along with it.
        mTvFollow.setSelected(followed);
        mTvFollow.setText(followed ? "已关注" : "关注");
    }

    /**
     * 关注/取消关注，按返回的状态刷新按钮（1 为已关注）
     */
    private void follow() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", mUserId);
        AppApiService.getInstance().masterFollow(params, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                // Only the latest request's Disposable is kept; a second tap replaces the first
                // one's.
                mDisposable = d;
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                // A status of 1 shows followed; any other status shows the follow button again.
                showFollow(response.getData().getStatus() == 1);
            }

            // Failures leave the button as it was.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void dismiss() {
        // Disposing cancels a request still in flight so its result no longer updates this
        // dialog's views. Nulling the field keeps a second dismiss from disposing again.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.dismiss();
    }
}
