/*
 * Lists the fans of the user whose id arrives in the user_id extra, with a follow toggle on each
 * row. createAdapter returns the adapter with both click listeners already attached. request adds
 * user_id to the base class's map and loads through fansList. A tap on a row's button calls
 * masterFollow, then stores the returned status in that row's item and redraws the row.
 */
package com.dallalio.live.ui.activity;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.FansResponse;
import com.dallalio.live.entity.response.MasterClickItemResponse;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的粉丝（我的页进入）：Follow.fansList 的第一页。每行的按钮回关或取消关注（Follow.follow），点行进入对方主页。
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
        BaseQuickAdapter<FansResponse, BaseViewHolder> adapter = new BaseQuickAdapter<FansResponse, BaseViewHolder>(R.layout.item_user) {
            @Override
            protected void convert(BaseViewHolder helper, FansResponse item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                // is_follow is an int here: 1 shows the already-following label and any other
                // value shows follow; the button is always visible.
                helper.setText(R.id.tv_nickname, item.getNickname())
                        .setText(R.id.tv_action, item.getIs_follow() == 1 ? "已关注" : "关注")
                        .setGone(R.id.tv_action, true)
                        .addOnClickListener(R.id.tv_action);
            }
        };
        // The handlers look up rows through mAdapter at tap time rather than through the adapter
        // argument they receive.
        adapter.setOnItemChildClickListener((a, view, position) -> follow(position));
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            // The row's user_id is bundled under the same key and used to open that user's home
            // page through the base gotoActivity.
            bundle.putString("user_id", mAdapter.getItem(position).getUser_id());
            gotoActivity(HomePageActivity.class, false, bundle);
        });
        return adapter;
    }

    /** 关注或取消关注这一行的用户，按返回的 status 更新按钮 */
    private void follow(int position) {
        FansResponse item = mAdapter.getItem(position);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", item.getUser_id());
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                // Status 1 is stored as 1 (following), and any other status as 0, so the button
                // reads follow again; notifyItemChanged redraws just this row.
                item.setIs_follow(response.getData().getStatus() == 1 ? 1 : 0);
                mAdapter.notifyItemChanged(position);
                // Here the server's message is also shown on success, not only on error.
                Toasty.info(mthis, response.getMsg()).show();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void request(Map<String, Object> map) {
        // The listed user comes from the intent; without the extra, getStringExtra returns null
        // and null is put under user_id.
        map.put("user_id", getIntent().getStringExtra("user_id"));
        AppApiService.getInstance().fansList(map, listObserver());
    }
}
