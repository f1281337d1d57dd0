/*
 * Shows live-search results as a one-column list and pages through them by offset. Each request
 * reads the search keyword from SPUtils under "keywords" and always sends "type" as "live".
 * Pull-to-refresh and a SearchEvent of type "live" both start again from offset 0. Load-more sets
 * the offset to the number of items already shown. getItems then replaces or appends to
 * mHotLiveList, which the adapter holds directly, and updates the refresh layout and the load
 * page. Tapping an item that has a non-empty jump string passes that string to JsToJumpUtil.
 */
package com.dallalio.live.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.callback.DataCallback;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.bean.HotLiveListBean;
import com.dallalio.live.event.SearchEvent;
import com.dallalio.live.ui.adapter.delegate.LiveHotListAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class LiveSearchFragment extends BaseFragment implements IEventBus, LiveHotListAdapter.onLiveClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private VirtualLayoutManager layoutManager;
    /**
     * The same list object is given to liveHotListAdapter in its constructor, so clearing or
     * adding here changes what the adapter draws once it is notified.
     */
    private List<HotLiveListBean> mHotLiveList;
    private LiveHotListAdapter liveHotListAdapter;
    /**
     * Position sent to the server as "offset"; 0 means the first page, and getItems treats 0 as
     * replace and anything else as append.
     */
    private int offset = 0;

    public static LiveSearchFragment newInstance() {
        return new LiveSearchFragment();
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        //设置复用缓存
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        //设置大小及超出大小的处理方式
        viewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    private void initAdapter() {
        adapters = new LinkedList<>();
        mHotLiveList = new ArrayList<>();
        // GridLayoutHelper(1) lays the results out in a single column.
        liveHotListAdapter = new LiveHotListAdapter(getActivity(), new GridLayoutHelper(1), mHotLiveList);
        liveHotListAdapter.setMonLiveClickListener(this::onLiveClickListener);
        adapters.add(liveHotListAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    public void onLiveClickListener(int postion, HotLiveListBean bean) {
        // Items whose jump string is empty or null do nothing when tapped.
        if (!TextUtils.isEmpty(bean.getJump())) {
            JsToJumpUtil.getInstance().JsTo(bean.getJump(), getActivity(), "",false);
        }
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
                // The count already displayed becomes the next offset; for example, with 20
                // results shown the next request asks from offset 20.
                offset = liveHotListAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The keyword is read at request time, so a keyword stored before a refresh is picked up
        // without this fragment holding any copy.
        String keyWords = SPUtils.getInstance().getString("keywords");
        Map<String, Object> map = new HashMap<>();
        map.put("type", "live");
        map.put("keyword", keyWords);
        map.put("offset", offset);
        AppApiService.getInstance().searchLives(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> response) {
                getItems(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls are made because the failed request may have been either a
                // refresh or a load-more.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Error code 600 shows DataCallback, and every other code shows ErrorCallback.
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

    /**
     * The offset decides how the result is used. At offset 0 a non-empty page replaces the list
     * and clears any earlier no-more-data state, so load-more works again after a refresh. At
     * offset 0 an empty page clears the list and shows EmptyCallback. At a later offset a
     * non-empty page is appended. An empty page there marks that no more data exists and keeps the
     * current items.
     */
    private void getItems(List<HotLiveListBean> videoLists) {
        if (videoLists != null && videoLists.size() > 0) {
            if (offset == 0) {

                mRefreshLayout.setNoMoreData(false);
                loadService.showSuccess();
                mHotLiveList.clear();
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
                loadService.showSuccess();
            }
            mHotLiveList.addAll(videoLists);
        } else {
            if (offset == 0) {
                mHotLiveList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showCallback(EmptyCallback.class);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                loadService.showSuccess();
            }
        }
        // Both adapters are notified after every branch, including the empty ones, so a cleared
        // list is redrawn too.
        liveHotListAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(SearchEvent searchEvent) {
        if (searchEvent != null) {
            // Only events of type "live" are handled; autoRefresh runs the onRefresh listener
            // above, which resets the offset to 0 and reloads with the keyword currently stored.
            if (TextUtils.equals("live", searchEvent.getType())) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        }
    }
}
