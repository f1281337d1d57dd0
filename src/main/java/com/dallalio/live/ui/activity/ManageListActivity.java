package com.dallalio.live.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.bean.ManageListBean;
import com.dallalio.live.utils.GlideUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 房管列表（侧滑菜单的直播分组）：Room.manageList，我的直播间的管理员。
 */
public class ManageListActivity extends BaseListActivity<ManageListBean> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_manage_list;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_manage_list;
    }

    @Override
    protected String getTitleText() {
        return "我的房管";
    }

    @Override
    protected BaseQuickAdapter<ManageListBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<ManageListBean, BaseViewHolder>(R.layout.item_user) {
            @Override
            protected void convert(BaseViewHolder helper, ManageListBean item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_nickname, item.getNickname());
            }
        };
    }

    @Override
    protected void request(Map<String, Object> map) {
        // Room.manageList 不分页，不带 offset
        AppApiService.getInstance().manageList(new HashMap<>(), listObserver());
    }
}
