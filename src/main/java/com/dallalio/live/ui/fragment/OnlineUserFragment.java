/*
 * Lists the users active in one live room, one page at a time, with pull to refresh and load more.
 * newInstance stores the room id in the arguments and initView reads it back, so the fragment has
 * to be made through newInstance. The refresh and load-more handlers change page before initDatas
 * runs, and page decides whether a reply replaces or extends data.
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
import com.dallalio.live.entity.response.ActivityConnectVoice;
import com.dallalio.live.ui.adapter.OnlineUserAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnlineUserFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView and shared with the adapter, which redraws it after each notify call.
     */
    private List<ActivityConnectVoice.ActivityConnect> data;
    private OnlineUserAdapter userAdapter;

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_user;
    }

    @Override
    protected void initView() {
        data = new ArrayList<>();
        userAdapter = new OnlineUserAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        recyclerView.setAdapter(userAdapter);

        // getArguments returns null when the fragment was not built through newInstance.
        room_id = getArguments().getString("room_id");
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more asks for the next page number; refresh goes back to page 1.
                page++;
                initDatas();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initDatas();
            }
        });
        // Sends the first request at once, with page still at its initial value of 1.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        initDatas();
    }

    /**
     * One-based page number, sent to the server as "p".
     */
    private int page = 1;
    private String room_id;

    public static OnlineUserFragment newInstance(String roomId) {
        OnlineUserFragment fragment = new OnlineUserFragment();
        Bundle args = new Bundle();
        args.putString("room_id", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initDatas() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", room_id);
        map.put("p", page);
        AppApiService.getInstance().getLiveActiveUser(map, new NetObserver<ActivityConnectVoice>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                OnlineUserFragment.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(ActivityConnectVoice data) {
                List<ActivityConnectVoice.ActivityConnect> list = data.getData();
                // The success page is shown before the list is checked, so an empty first page
                // then swaps it for the empty page.
                loadService.showSuccess();
                if (list != null && list.size() > 0) {
                    // Page 1 replaces the rows and clears the no-more-data state; later pages are
                    // appended.
                    if (page == 1) {
                        OnlineUserFragment.this.data.clear();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setNoMoreData(false);
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    OnlineUserFragment.this.data.addAll(list);
                    userAdapter.notifyDataSetChanged();

                } else {
                    // An empty or null list on page 1 shows the empty page; on a later page it
                    // ends paging.
                    if (page == 1) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onError(int code,String msg) {
                // The error page is shown however many rows are loaded. Both spinners are stopped
                // because either gesture may have started the request, and the null checks cover
                // the views being gone.
                if (loadService != null) {
                    loadService.showCallback(ErrorCallback.class);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
