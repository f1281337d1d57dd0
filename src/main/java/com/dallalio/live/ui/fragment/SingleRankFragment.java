/*
 * Shows a paged contribution ranking for one room, fetched through getNowContribution with the
 * room id and a 1-based page number sent as "p". Pull-to-refresh sets the page back to 1 and
 * load-more raises it by one, and both then call getData. The response callback clears `data` on
 * page 1 and appends on later pages. It then switches the load service between success, empty and
 * error states and ends whichever refresh or load-more gesture is running.
 */
package com.dallalio.live.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.SingleRankInfo;
import com.dallalio.live.ui.adapter.SingleRankAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单场排行
 */

public class SingleRankFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Same list instance is given to the adapter, so it must be changed in place (clear/addAll)
     * rather than reassigned, or notifyDataSetChanged would show stale rows.
     */
    private List<SingleRankInfo.DataBean> data;
    private SingleRankAdapter rankAdapter;

    private String room_id;
    /**
     * Page 1 means "replace the list"; any higher page means "append to it".
     */
    private int page = 1;

    public static SingleRankFragment newInstance(String room_id) {
        SingleRankFragment fragment = new SingleRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("room_id", room_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        data = new ArrayList<>();
        rankAdapter = new SingleRankAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        recyclerView.setAdapter(rankAdapter);

        // Must be read before the first getData call, because every request sends room_id.
        room_id = getArguments().getString("room_id");

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the fetch, so after pages 1 and 2 are shown the next load-more
                // requests page 3.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        loadData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_rank;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }


    @Override
    protected void loadData() {
        // Runs the base class step first, then requests whatever page is current.
        super.loadData();

        getData();
    }

    private void getData() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("room_id", room_id);
        hashMap.put("p", page);

        AppApiService.getInstance().getNowContribution(hashMap, new NetObserver<SingleRankInfo>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(SingleRankInfo info) {

                loadService.showSuccess();


                // A non-empty page 1 drops the old rows and turns load-more back on, since an
                // earlier fetch may have marked the list as having no more data.
                if (info.getData().size() > 0) {

                    if (page == 1) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.finishLoadMore();
                    }

                    data.addAll(info.getData());
                    rankAdapter.notifyDataSetChanged();


                } else {
                    // An empty page 1 shows the empty state; an empty later page keeps the rows
                    // already shown and tells the footer there is nothing more to load.
                    if (page == 1) {
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }


            }

            @Override
            public void onError(int code, String msg) {
                // Both gestures are finished because the error could follow either a refresh or a
                // load-more; the null checks cover a response that arrives when the views or load
                // service are absent.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                if (loadService != null) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

}
