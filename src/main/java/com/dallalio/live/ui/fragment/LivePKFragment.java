/*
 * Shows PK live rooms as one scrolling list, with a rank section on top and a paged list of PK
 * rooms below, both driven by one refresh layout. initView builds a VirtualLayoutManager and a
 * DelegateAdapter whose two sub-adapters hold references to mRankList and mPkList. The network
 * callbacks clear and refill those same lists in place, then notify the matching adapter. Each
 * loadData call sends both requests. Pull-to-refresh resets page to 1, load-more increments it,
 * and a scroll listener can start load-more before the user reaches the footer.
 */
package com.dallalio.live.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.callback.DataCallback;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.HotLiveAllList;
import com.dallalio.live.entity.response.NavTreeResponse;
import com.dallalio.live.entity.response.bean.LiveHotPkBean;
import com.dallalio.live.ui.adapter.LivePKAdapter;
import com.dallalio.live.ui.adapter.delegate.LiveRankAdapter;
import com.dallalio.live.utils.FastClickUtil;
import com.dallalio.live.utils.GsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LivePKFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    /**
     * 1-based page number sent as "p". It is reset to 1 on refresh and incremented before each
     * load-more request, so page > 1 tells getPkList to append rather than replace.
     */
    private int page = 1;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;

    //榜单
    private List<HotLiveAllList> mRankList;
    private LiveRankAdapter liveRankAdapter;

    //pk直播数据
    private List<LiveHotPkBean> mPkList;
    private LivePKAdapter livePKAdapter;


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
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(viewPool);
        // The pool keeps at most 3 recycled holders of view type 0. It is attached before the
        // adapter, so every section draws from it.
        viewPool.setMaxRecycledViews(0, 3);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // initAdapter must run before setAdapter so that delegateAdapter already holds both
        // sub-adapters when it is attached.
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }

    private void initAdapter() {
        // The adapters receive these list objects by reference. Later code only clears and refills
        // them and never replaces them, which keeps the adapters in step with the data.
        mRankList = new ArrayList<>();
        mPkList = new ArrayList<>();

        adapters = new LinkedList<>();
        liveRankAdapter = new LiveRankAdapter(getActivity(), new LinearLayoutHelper(), mRankList);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // PK rows get 5dp side margins, 15dp below the section and 10dp between rows.
        linearLayoutHelper.setMargin(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5), SizeUtils.dp2px(15));
        linearLayoutHelper.setDividerHeight(SizeUtils.dp2px(10));
        livePKAdapter=new LivePKAdapter(getActivity(),linearLayoutHelper,mPkList);

        // Insertion order is on-screen order, so the rank section renders above the PK rows.
        adapters.add(liveRankAdapter);
        adapters.add(livePKAdapter);

        delegateAdapter.setAdapters(adapters);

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
                // The page is incremented before fetching, so the request asks for the next page.
                // The rank request also reruns, because loadData sends both requests.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        mRecyClerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Load-more starts only when, at a scroll-state change, the last visible position
                // equals exactly itemCount - 4. For example, with 20 items it fires at position
                // 16. The Loading check stops a second load-more while one is already running.
                if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 4) {
                    if (mRefreshLayout.getState() != RefreshState.Loading) {
                        mRefreshLayout.autoLoadMore();
                    }
                }

            }
        });
        // Both sides of a PK row open their jump URL the same way. A tap that follows a previous
        // one too quickly is dropped by FastClickUtil.
        livePKAdapter.setOnLeftClickImg(jumpUrl -> {
            if (FastClickUtil.isFastClick()){
                return;
            }
            JsToJumpUtil.getInstance().JsTo(jumpUrl, getActivity(), "", false);
        });
        livePKAdapter.setOnRightClickImg(jumpUrl -> {
            if (FastClickUtil.isFastClick()){
                return;
            }
            JsToJumpUtil.getInstance().JsTo(jumpUrl, getActivity(), "", false);

        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        getHotRank();
        getPkList();

    }

    /**
     * 热门榜单
     */
    private void getHotRank() {
        // Asks for the nav tree with nav_type "pk" and id 0.
        Map<String, Object> map = new HashMap<>();
        map.put("nav_type", "pk");
        map.put("id", 0);
        AppApiService.getInstance().getNavTree(map, new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> response) {
                List<NavTreeResponse> data = response.getData();
                if (data != null && data.size() > 0) {
                    // Wraps the whole list under the key "itemNav" and parses it into one
                    // HotLiveAllList. As a result the rank section holds at most one row, and that
                    // row covers every nav entry.
                    JSONObject object = new JSONObject();
                    object.put("itemNav", data);
                    HotLiveAllList navTreeResponse = GsonUtils.getInsatance().jsonTobean(object.toString(), HotLiveAllList.class);
                    if (data.size() > 0) {
                        mRankList.clear();
                        mRefreshLayout.finishRefresh();
                        mRankList.add(navTreeResponse);
                    }
                } else {
                    // Null or empty data removes the rank row instead of leaving the previous one
                    // on screen.
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                }
                // The load service switches to content only when PK rows are present, whether or
                // not a rank row was found.
                if (!mPkList.isEmpty()) {
                    loadService.showSuccess();
                }
                liveRankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // The null check covers a callback that arrives after unbind has cleared the view
                // field.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });

    }


    /**
     * PK直播列表
     */
    private void getPkList() {
        Map<String, Object> map = new HashMap<>();
        map.put("p", page);
        AppApiService.getInstance().getPkList(map, new NetObserver<BaseResponse<List<LiveHotPkBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);

            }

            @Override
            public void onSuccess(BaseResponse<List<LiveHotPkBean>> response) {
                List<LiveHotPkBean> data = response.getData();
                if (data != null && data.size() > 0) {
                    // page > 1 means load-more: keep the existing rows and stop the footer
                    // animation. Page 1 means refresh: drop the old rows, re-enable load-more
                    // after an earlier end-of-data, and show the content view.
                    if (page > 1) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mPkList.clear();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                    }
                    mPkList.addAll(data);
                    livePKAdapter.notifyDataSetChanged();

                } else {
                    // An empty first page shows the empty view and clears the rows. An empty later
                    // page marks the end, so the footer stops offering more.
                    if (page == 1) {
                        loadService.showCallback(EmptyCallback.class);
                        mPkList.clear();
                        livePKAdapter.notifyDataSetChanged();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Refresh and load-more are both finished, because this error can end either one.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows DataCallback; any other code shows ErrorCallback.
                if (code != 600) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                }
            }
        });
    }
}
