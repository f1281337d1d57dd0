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
 * 我的粉丝（我的页进入）：Follow.fansList 的第一页。
 * Intent：user_id 用户 id
 */
public class MyFansActivity extends BaseListActivity<FansResponse> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_fans;
    }

    @Override
    protected String getTitleText() {
        return "我的粉丝";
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
        map.put("user_id", getIntent().getStringExtra("user_id"));
        AppApiService.getInstance().fansList(map, listObserver());
    }
}
