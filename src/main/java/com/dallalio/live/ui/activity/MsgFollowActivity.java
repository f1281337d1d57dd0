/*
 * Lists people who followed the current user. The list base class does the loading, and this class
 * supplies the layout, row rendering and request. request tags each call with cat_type=follow.
 * Each row shows the follower and a follow-back button; tapping the row opens that user's home
 * page. Tapping the button toggles following through masterFollow and redraws only that row from
 * the server's answer.
 */
package com.dallalio.live.ui.activity;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.FollowResponse;
import com.dallalio.live.entity.response.MasterClickItemResponse;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心-关注：新关注我的人（Message.getList，cat_type=follow），点一行进入他的主页，点"回关"关注他
 */
public class MsgFollowActivity extends BaseListActivity<FollowResponse> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_follow;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_msg_follow;
    }

    @Override
    protected String getTitleText() {
        return "关注";
    }

    @Override
    protected BaseQuickAdapter<FollowResponse, BaseViewHolder> createAdapter() {
        // Rows reuse the shared item_message layout; in this library setGone's second argument is
        // the visible flag, so true shows the action button.
        return new BaseQuickAdapter<FollowResponse, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, FollowResponse item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_msg_avatar));
                helper.setText(R.id.tv_msg_name, item.getNickname());
                helper.setText(R.id.tv_msg_content, "关注了你");
                helper.setText(R.id.tv_msg_time, item.getCreate_time());
                helper.setGone(R.id.tv_msg_action, true);
                // is_follow is a string here: exactly "1" shows the already-following label, and
                // any other value, including null, shows follow back.
                helper.setText(R.id.tv_msg_action, "1".equals(item.getIs_follow()) ? "已关注" : "回关");
                // Registering the button as a child view sends its taps to the child listener
                // instead of the row listener.
                helper.addOnClickListener(R.id.tv_msg_action);
            }
        };
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FollowResponse item = mAdapter.getItem(position);
            // getItem returns null for a position outside the data, so such a tap is ignored.
            if (item != null) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                // The home page opened is that of the sender, the user who followed.
                intent.putExtra("user_id", item.getSend_uid());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> followBack(position));
    }

    /**
     * 回关（已关注时再点取消），按钮跟着服务器返回的关注状态
     */
    private void followBack(int position) {
        // The item is captured here and updated in place when the response arrives.
        FollowResponse item = mAdapter.getItem(position);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", item.getSend_uid());
        AppApiService.getInstance().masterFollow(params, new NetObserver<BaseResponse<MasterClickItemResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                // Status 1 means now following and is stored as "1"; any other status is stored as
                // "0", so tapping again sends another toggle. notifyItemChanged re-runs convert
                // for this row only.
                item.setIs_follow(response.getData().getStatus() == 1 ? "1" : "0");
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the row is left unchanged and only the message is shown.
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void request(Map<String, Object> map) {
        // The category is added to the map passed in by the base class, so whatever that map
        // already holds is sent with it.
        map.put("cat_type", "follow");
        AppApiService.getInstance().msgFollowGetList(map, listObserver());
    }
}
