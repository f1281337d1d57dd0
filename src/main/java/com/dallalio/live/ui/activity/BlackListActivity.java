package com.dallalio.live.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.bean.BlacklistBean;
import com.dallalio.live.utils.GlideUtil;

import java.util.Map;

/**
 * 我的黑名单（设置页、我的直播）：Blacklist.index 的第一页。
 */
public class BlackListActivity extends BaseListActivity<BlacklistBean> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_black_list;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_black_list;
    }

    @Override
    protected String getTitleText() {
        return "我的黑名单";
    }

    @Override
    protected BaseQuickAdapter<BlacklistBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<BlacklistBean, BaseViewHolder>(R.layout.item_user) {
            @Override
            protected void convert(BaseViewHolder helper, BlacklistBean item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_nickname, item.getNickname());
            }
        };
    }

    @Override
    protected void request(Map<String, Object> map) {
        AppApiService.getInstance().getBlacklist(map, listObserver());
    }
}
