/*
 * Lists the guards the current user holds, one row per entry with a rounded avatar and a single
 * line of text. The base list screen calls request, and the anonymous ListObserver tells it where
 * the rows sit in the guard-list response.
 */
package com.dallalio.live.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.GuardListInfo;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;
import java.util.Map;

/**
 * 我的守护（侧滑菜单）：我守护的主播和守护到哪天，Guard.getGuardList（user_id 为自己）的第一页。
 */
public class MyGuardActivity extends BaseListActivity<GuardListInfo.DataBean> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_guard;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_my_guard;
    }

    @Override
    protected String getTitleText() {
        return "我的守护";
    }

    @Override
    protected BaseQuickAdapter<GuardListInfo.DataBean, BaseViewHolder> createAdapter() {
        // Rows reuse the shared item_user layout and fill only its avatar and nickname views.
        return new BaseQuickAdapter<GuardListInfo.DataBean, BaseViewHolder>(R.layout.item_user) {
            @Override
            protected void convert(BaseViewHolder helper, GuardListInfo.DataBean item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                // One text view carries everything: nickname, two spaces, guard name, one space,
                // the expiry, then "到期". For example, nickname "A", guard name "B" and expiry "C"
                // give "A  B C 到期".
                helper.setText(R.id.tv_nickname, item.getNickname() + "  " + item.getGuard_name() + " " + item.getExpire() + " 到期");
            }
        };
    }

    @Override
    protected void request(Map<String, Object> map) {
        // The list is always for the signed-in user's own id from getUserID.
        map.put("user_id", getUserID());
        AppApiService.getInstance().getGuardList(map, new ListObserver<GuardListInfo>() {
            @Override
            protected List<GuardListInfo.DataBean> getList(GuardListInfo response) {
                return response.getData();
            }
        });
    }
}
