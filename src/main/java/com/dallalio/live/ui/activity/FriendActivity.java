package com.dallalio.live.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.FansResponse;
import com.dallalio.live.utils.GlideUtil;

import java.util.Map;

/**
 * 我的好友（消息页右上角进入）：Friends.getFriendsList 的第一页。
 */
public class FriendActivity extends BaseListActivity<FansResponse> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_friend;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_friend;
    }

    @Override
    protected String getTitleText() {
        return "我的好友";
    }

    @Override
    protected BaseQuickAdapter<FansResponse, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<FansResponse, BaseViewHolder>(R.layout.item_user) {
            @Override
            protected void convert(BaseViewHolder helper, FansResponse item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_nickname, item.getNickname());
            }
        };
    }

    @Override
    protected void request(Map<String, Object> map) {
        AppApiService.getInstance().getFriendsList(map, listObserver());
    }
}
