/*
 * Shows the newest live rooms as a rank section above a staggered grid, all in one RecyclerView
 * driven by VirtualLayoutManager and DelegateAdapter. The sub-adapters hold references to
 * mRankList and mHotLiveList, which the network callbacks clear and refill before notifying.
 * Paging is offset-based: refresh sends offset 0, and load-more sends the number of rooms already
 * loaded. The grid's lane count follows the stored "switchmode" value. It is read when the
 * adapters are built and again on every resume, so a value changed elsewhere takes effect when
 * this screen returns.
 */
package com.dallalio.live.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
import com.dallalio.live.entity.response.bean.HotLiveListBean;
import com.dallalio.live.ui.adapter.LiveRecentlyAdapter;
import com.dallalio.live.ui.adapter.delegate.LiveRankAdapter;
import com.dallalio.live.utils.FastClickUtil;
import com.dallalio.live.utils.GsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LiveRecentlyFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    /**
     * Number of rooms the server should skip. 0 marks a refresh that replaces the list; any larger
     * value appends.
     */
    private int offset = 0;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;

    //榜单
    private List<HotLiveAllList> mRankList;
    private LiveRankAdapter liveRankAdapter;

    //最新直播数据
    private StaggeredGridLayoutHelper gridLayoutHelper;
    private List<HotLiveListBean> mHotLiveList;
    private LiveRecentlyAdapter liveRecentlyAdapter;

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
        // The pool keeps up to 50 recycled holders of view type 0, and it is attached before the
        // adapter is set.
        viewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // initAdapter must run before setAdapter so that both sections are registered when the
        // adapter is attached.
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void initAdapter() {
        // The adapters receive these lists by reference, and later code only clears and refills
        // them.
        mHotLiveList = new ArrayList<>();
        mRankList = new ArrayList<>();

        adapters = new LinkedList<>();
        liveRankAdapter = new LiveRankAdapter(getActivity(), new LinearLayoutHelper(), mRankList);
        // An unset "switchmode" or the value "GRIDLAYOUT" gives two lanes; any other stored value
        // gives one lane. onResume applies the same rule.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("switchmode"))) {
            gridLayoutHelper = new StaggeredGridLayoutHelper(2);
        } else if (TextUtils.equals(SPUtils.getInstance().getString("switchmode"), "GRIDLAYOUT")) {
            gridLayoutHelper = new StaggeredGridLayoutHelper(2);
        } else {
            gridLayoutHelper = new StaggeredGridLayoutHelper(1);
        }
        // 5dp side padding, 4dp gaps in both directions, and the page background colour behind the
        // grid region.
        gridLayoutHelper.setPadding(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5), 0);
        gridLayoutHelper.setVGap(SizeUtils.dp2px(4));
        gridLayoutHelper.setHGap(SizeUtils.dp2px(4));
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.background_pager_color));
        liveRecentlyAdapter = new LiveRecentlyAdapter(getActivity(), gridLayoutHelper, mHotLiveList);

        // The rank section sits above the grid because it is added first.
        adapters.add(liveRankAdapter);
        adapters.add(liveRecentlyAdapter);

        delegateAdapter.setAdapters(adapters);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until initAdapter has created the helper and the adapter. After that, the lane
        // count is reapplied and the grid rebound, so item widths follow the new lane count.
        if (gridLayoutHelper != null && liveRecentlyAdapter != null) {
            String switchMode = SPUtils.getInstance().getString("switchmode");

            if (TextUtils.isEmpty(switchMode)) {
                gridLayoutHelper.setLane(2);
            } else if (TextUtils.equals(switchMode, "GRIDLAYOUT")) {
                gridLayoutHelper.setLane(2);
            } else {
                gridLayoutHelper.setLane(1);
            }
            liveRecentlyAdapter.notifyDataSetChanged();

        }

    }


    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset is the number of rooms already shown; for example, 20 loaded rooms
                // give offset 20. It is set before loadData so the next request continues after
                // the last room.
                offset = mHotLiveList.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Offset 0 makes getRecentlyList replace the list rather than append to it.
                offset = 0;
                loadData();
            }
        });
        // Fast repeat taps are ignored. Rooms without a jump URL do nothing when tapped.
        liveRecentlyAdapter.setMonLiveClickListener((position,bean) -> {
            if (FastClickUtil.isFastClick()){
                //不能快速点击
                return;
            }
            String jumpUrl = bean.getJump();
            if (!TextUtils.isEmpty(jumpUrl)){
                JsToJumpUtil.getInstance().JsTo(jumpUrl, getActivity(), "", false);
            }

        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getHotRank();
        getRecentlyList();
    }

    /**
     * 最热榜
     */
    private void getHotRank() {
        Map<String, Object> map = new HashMap<>();
        // Asks for the nav tree with nav_type "newest" and id 0.
        map.put("nav_type", "newest");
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
                    // Wraps the full list under "itemNav" and parses it into a single
                    // HotLiveAllList, so the rank section shows at most one row.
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
                    // shown.
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                }
                // The load service switches to content only when newest rows are present, whether
                // or not a rank row was found.
                if (!mHotLiveList.isEmpty()) {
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
     * 最新直播数据
     */
    private void getRecentlyList() {
        Map<String, Object> map = new HashMap<>();
        // Every request sends the current offset together with api_v "v2".
        map.put("offset", offset);
        map.put("api_v", "v2");
        AppApiService.getInstance().getNearLiveList(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);

            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> response) {
                List<HotLiveListBean> data = response.getData();
                if (data != null && data.size() > 0) {
                    // offset > 0 means load-more: append and stop the footer. Offset 0 means
                    // refresh: clear the old rooms, re-enable load-more after an earlier
                    // end-of-data, and show the content view.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mHotLiveList.clear();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                    }
                    mHotLiveList.addAll(data);
                    liveRecentlyAdapter.notifyDataSetChanged();

                } else {
                    // An empty first request shows the empty view and clears the grid. An empty
                    // later request marks the end of the data.
                    if (offset == 0) {
                        loadService.showCallback(EmptyCallback.class);
                        mHotLiveList.clear();
                        liveRecentlyAdapter.notifyDataSetChanged();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both spinners are stopped, because this request may have been either a refresh
                // or a load-more.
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
