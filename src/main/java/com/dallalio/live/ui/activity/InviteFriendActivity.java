package com.dallalio.live.ui.activity;

import android.widget.TextView;

import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.InviteFriendResponse;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请好友（侧滑菜单、扫一扫页的"我的邀请码"）：显示 Invite.generate 给的我的邀请码。
 */
public class InviteFriendActivity extends BaseActivity {

    private TextView mTvInviteCode;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("邀请好友");
        mTvInviteCode = findViewById(R.id.tv_invite_code);
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        AppApiService.getInstance().inviteGenerate(map, new NetObserver<BaseResponse<InviteFriendResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<InviteFriendResponse> response) {
                if (response.getData() != null) {
                    mTvInviteCode.setText(response.getData().getInvite_code());
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }
}
