package com.dallalio.live.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.ui.adapter.ProductionAdapter;

import java.util.Map;

/**
 * 我的收藏（侧滑菜单）：收藏的短视频，Collection.ownList（type=video）的第一页。
 */
public class MyCollectActivity extends BaseListActivity<VideoInfo> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_my_collect;
    }

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected BaseQuickAdapter<VideoInfo, BaseViewHolder> createAdapter() {
        return new ProductionAdapter();
    }

    @Override
    protected void request(Map<String, Object> map) {
        map.put("type", "video");
        AppApiService.getInstance().ownListVideo(map, listObserver());
    }
}
