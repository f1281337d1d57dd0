package com.dallalio.live.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.AuthorInfo;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户主页：头像、昵称、签名、关注/粉丝/获赞数（Personal.getHomeInfo）。
 * Intent：user_id 用户 id
 */
public class HomePageActivity extends BaseActivity {

    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvSign;
    private TextView tvFollow;
    private TextView tvFans;
    private TextView tvLike;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("个人主页");
        ivAvatar = findViewById(R.id.iv_home_avatar);
        tvNickname = findViewById(R.id.tv_home_nickname);
        tvSign = findViewById(R.id.tv_home_sign);
        tvFollow = findViewById(R.id.tv_home_follow);
        tvFans = findViewById(R.id.tv_home_fans);
        tvLike = findViewById(R.id.tv_home_like);
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", getIntent().getStringExtra("user_id"));
        AppApiService.getInstance().getHomeInfo(map, new NetObserver<BaseResponse<AuthorInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AuthorInfo> response) {
                AuthorInfo info = response.getData();
                if (info == null) {
                    return;
                }
                GlideUtil.getInstance().loadRound(mthis, info.getAvatar(), ivAvatar);
                tvNickname.setText(info.getNickname());
                tvSign.setText(info.getSign());
                tvFollow.setText("关注 " + info.getFollow_num_str());
                tvFans.setText("粉丝 " + info.getFans_num_str());
                tvLike.setText("获赞 " + info.getLike_num_str());
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }
}
