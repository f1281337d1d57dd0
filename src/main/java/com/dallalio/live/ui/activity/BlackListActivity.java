/*
 * Builds on BaseListActivity for paging and loading, and supplies the layout, title, row adapter
 * and blacklist request. Each row's action view is labelled 移出 and registered as a child-click
 * target. A tap sends that row's user_id to getDeleteBlacklist; on success it toasts the server
 * message and calls loadData.
 */
package com.dallalio.live.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.bean.BlacklistBean;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的黑名单（设置页、我的直播）：Blacklist.index 的第一页，每行可移出黑名单（Blacklist.delete），移出后重新加载。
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
        BaseQuickAdapter<BlacklistBean, BaseViewHolder> adapter = new BaseQuickAdapter<BlacklistBean, BaseViewHolder>(R.layout.item_user) {
            @Override
            protected void convert(BaseViewHolder helper, BlacklistBean item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                // In this adapter library, setGone with true keeps the action view visible.
                // addOnClickListener routes its taps to the child-click listener set below rather
                // than to the row click.
                helper.setText(R.id.tv_nickname, item.getNickname())
                        .setText(R.id.tv_action, "移出")
                        .setGone(R.id.tv_action, true)
                        .addOnClickListener(R.id.tv_action);
            }
        };
        // The listener reads mAdapter, not the local adapter, so it relies on the base class
        // having stored this adapter in mAdapter before any tap.
        adapter.setOnItemChildClickListener((a, view, position) -> remove(mAdapter.getItem(position)));
        return adapter;
    }

    private void remove(BlacklistBean item) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", item.getUser_id());
        AppApiService.getInstance().getDeleteBlacklist(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                Toasty.info(mthis, response.getMsg()).show();
                // A successful removal reloads from the server instead of dropping the row
                // locally, so the list matches the server's state.
                loadData();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the list is left untouched and only the message is shown.
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void request(Map<String, Object> map) {
        AppApiService.getInstance().getBlacklist(map, listObserver());
    }
}
