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
 * 视频管理（设置页）：我发布的短视频，Video.ownPublishFilm 的第一页。
 */
public class VideoManagerActivity extends BaseListActivity<VideoInfo> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_manager;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_video_manager;
    }

    @Override
    protected String getTitleText() {
        return "视频管理";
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
        AppApiService.getInstance().userPublishFilm(map, listObserver());
    }
}
