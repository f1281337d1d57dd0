/*
 * Lists locations returned by ownListLocation in a paged vertical list and opens the matching
 * videos screen when one is tapped. Each request sends "type" as "location" together with an
 * offset. Refresh uses offset 0, and load-more uses the adapter's current item count. The adapter
 * owns the data: setNewData replaces it for the first page and addData appends later pages. The
 * refresh layout and the load page are updated according to each outcome.
 */
package com.dallalio.live.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.callback.DataCallback;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.VideoLocation;
import com.dallalio.live.ui.activity.SameLocVideosActivity;
import com.dallalio.live.ui.adapter.LocationCollectAdapter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    /**
     * Offset of the next request; 0 means the first page and makes a success replace all data.
     */
    private int offset = 0;
    private LocationCollectAdapter collectAdapter;

    public static LocationFragment newInstance() {
        return new LocationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {

        mRecyClerview.setLayoutManager(new LinearLayoutManager(mthis));
        // The adapter starts empty and is filled only by loadData's callbacks.
        collectAdapter = new LocationCollectAdapter();
        mRecyClerview.setAdapter(collectAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The number of locations shown becomes the next offset; for example, with 15
                // shown the request asks from offset 15.
                offset = collectAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        // The tapped item's name and id are passed to SameLocVideosActivity as the extras
        // "locationname" and "location_id".
        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoLocation videoLocation = collectAdapter.getItem(position);
            startActivity(new Intent(mthis, SameLocVideosActivity.class)
                    .putExtra("locationname", videoLocation.getName())
                    .putExtra("location_id", videoLocation.getId()));
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("type", "location");
        AppApiService.getInstance().ownListLocation(map,
                new NetObserver<BaseResponse<List<VideoLocation>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoLocation>> response) {
                        List<VideoLocation> datas = response.getData();
                        if (datas != null && datas.size() > 0) {
                            if (offset == 0) {
                                // At offset 0 all adapter data is replaced, so a refresh drops
                                // every page loaded before it.
                                collectAdapter.setNewData(datas);
                                loadService.showSuccess();
                                mRefreshLayout.finishRefresh();
                            } else {
                                collectAdapter.addData(datas);
                                // A successful load-more clears any earlier no-more-data state
                                // before finishing.
                                mRefreshLayout.setNoMoreData(false);
                                mRefreshLayout.finishLoadMore();
                                loadService.showSuccess();
                            }
                        } else {
                            // An empty first page shows EmptyCallback. An empty later page marks
                            // that no more data exists and keeps the locations already listed.
                            if (offset == 0) {
                                loadService.showCallback(EmptyCallback.class);
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                loadService.showSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (mRefreshLayout != null) {
                            // Both finish calls are made because the failed request may have been
                            // a refresh or a load-more.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        // Error code 600 shows DataCallback, and every other code shows
                        // ErrorCallback.
                        if (code == 600) {
                            if (loadService != null) {
                                loadService.showCallback(DataCallback.class);
                            }
                        } else {
                            if (loadService != null) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }
}
