/*
 * Shows the user's own published short videos in a three-column grid built on BaseListActivity,
 * which calls request with its paging map and feeds the results to the adapter through
 * listObserver. Tapping a cell opens a MoreViewDialog for that video. An UploadVideoEvent
 * delivered on the main thread reloads the list through loadData.
 */
package com.dallalio.live.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.interf.IEventBus;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.event.UploadVideoEvent;
import com.dallalio.live.ui.adapter.ProductionAdapter;
import com.dallalio.live.view.MoreViewDialog;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频管理（设置页）：我发布的短视频，Video.ownPublishFilm 的第一页；点一个作品可以删除（Video.delOwnFilm）。
 */
public class VideoManagerActivity extends BaseListActivity<VideoInfo> implements IEventBus {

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
    protected void initListener() {
        super.initListener();
        // Each click builds a new dialog, gives it the clicked item and its adapter position, and
        // anchors it at the bottom centre over the clicked view.
        mAdapter.setOnItemClickListener((adapter, view, position) -> new MoreViewDialog(mthis, 1, null, mAdapter.getItem(position), position)
                .showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDeleted(UploadVideoEvent event) {
        // Refetches the list instead of editing the adapter, so the grid shows the server's state
        // after the change.
        loadData();
    }

    @Override
    protected void request(Map<String, Object> map) {
        // The map holds whatever keys BaseListActivity put in it, and listObserver sends the
        // response back into the list.
        AppApiService.getInstance().userPublishFilm(map, listObserver());
    }
}
