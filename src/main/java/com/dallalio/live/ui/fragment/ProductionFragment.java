/*
 * Shows a user's videos as a three-column grid with pull-to-refresh and load-more paging by item
 * offset. loadData sends user_id and offset to the request hook, and the observer either replaces
 * the list (offset 0) or appends to it. Events from the video screens either reload from the start
 * or patch single items, matched by a key built from the class name and user id. Subclasses change
 * only the request endpoint.
 */
package com.dallalio.live.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.event.RefreshVideoListEvent;
import com.dallalio.live.event.UploadVideoEvent;
import com.dallalio.live.ui.activity.VideoDetailActivity;
import com.dallalio.live.ui.adapter.ProductionAdapter;
import com.dallalio.videoupload.event.MyLoadUIChangedEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的页 “作品” 页：用户发布的视频（Personal.getUserVideo）。
 * 三列封面网格，按 offset 分页（下拉刷新、上拉加载），点封面进视频详情。
 * 我的页和作者主页（HomePageActivity）各用一份；视频详情里数量变了按本页的名字（类名加用户 id）更新那一条。
 */
public class ProductionFragment extends BaseFragment implements IEventBus {

    /**
     * Bound in initView, and touched by the request callbacks when they return.
     */
    private SmartRefreshLayout mRefreshLayout;
    private ProductionAdapter mAdapter;
    private String user_id;
    /**
     * Index of the first video to request. 0 means a fresh first page, and any other value means
     * an appended page.
     */
    private int offset = 0;

    /**
     * @param type   调用方的页面类型（我的页传 11），本页不区分
     * @param userId 用户 id，空串表示当前登录用户
     */
    public static ProductionFragment newInstance(int type, String userId) {
        ProductionFragment fragment = new ProductionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        // May be null or empty; loadData then falls back to the logged-in user's id.
        user_id = bundle.getString("user_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        // Turns on loadService, which loadData uses to show the success, empty and error states.
        return true;
    }

    @Override
    protected void initView() {
        View root = getView();
        mRefreshLayout = root.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new ProductionAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts after the items already shown. For example, with 18 videos
                // loaded the request sends offset 18.
                offset = mAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoInfo item = mAdapter.getItem(position);
            if (item != null) {
                VideoDetailActivity.start(getActivity(), item.getId(), position, listType());
            }
        });
    }

    /**
     * Key for this list in the video detail screen. For example, ProductionFragment with user "42"
     * gives "ProductionFragment42", and LikeVideoFragment for the same user gives a different key.
     */
    private String listType() {
        return getClass().getSimpleName() + user_id;
    }

    /** The video screen changed a count of one of these videos, or a video was deleted or published. */
    @Subscribe
    public void onEvent(BaseEvent event) {
        // A deleted, published or uploaded video changes the list, so the first page is reloaded.
        if (event instanceof RefreshVideoListEvent || event instanceof UploadVideoEvent || event instanceof MyLoadUIChangedEvent) {
            offset = 0;
            loadData();
        } else if (VideoDetailActivity.syncListItem(event, listType(), mAdapter.getData())) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /** 本页的视频列表接口；“喜欢”页换成 getLikeList */
    protected void request(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        AppApiService.getInstance().getUserVideo(map, observer);
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // An empty or null id means the logged-in user.
        map.put("user_id", TextUtils.isEmpty(user_id) ? MyApplication.getInstance().getUserId_2() : user_id);
        map.put("offset", offset);
        // The offset is captured per request, so a late reply can be told apart from the current
        // one. For example, a load-more at 18 that returns after a refresh has reset offset to 0
        // is dropped instead of appended.
        final int requestOffset = offset;
        request(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registers the request so the base class can dispose it with the fragment.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                if (requestOffset != offset) {
                    // A stale reply only stops the load-more spinner and leaves the data
                    // untouched.
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                List<VideoInfo> data = response.getData();
                if (data != null && data.size() > 0) {
                    // A later page is appended. The first page replaces the list and clears any
                    // earlier no-more-data state, so load-more works again after a refresh.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        mAdapter.addData(data);
                    } else {
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                        mAdapter.setNewData(data);
                        loadService.showSuccess();
                    }
                } else if (offset == 0) {
                    mRefreshLayout.finishRefresh();
                    mAdapter.setNewData(null);
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // 回来时视图可能已解绑
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Only a failed first page replaces the content with the error view. A failed
                // load-more keeps the videos already shown.
                if (loadService != null && offset == 0) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }
}
