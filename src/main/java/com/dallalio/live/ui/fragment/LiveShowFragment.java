/*
 * Builds a live-show tab from three stacked sections: a headline flipper, a ranking block and a
 * paged staggered grid of shows. The tab id passed to newInstance travels in the arguments and is
 * sent with both the rank request and the list request. loadData starts three separate requests,
 * each with its own observer, and each fills the list that its matching adapter holds. The
 * callbacks share mRefreshLayout and loadService, so the visible refresh and page state come from
 * whichever callback ran last. The grid's lane count follows the "switchmode" value in SPUtils,
 * read on creation and again on every resume, and only the show list is paged by offset.
 */
package com.dallalio.live.ui.fragment;

import android.os.Bundle;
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
import com.dallalio.live.entity.response.HotLiveBannerResponse;
import com.dallalio.live.entity.response.NavTreeResponse;
import com.dallalio.live.entity.response.bean.HotLiveListBean;
import com.dallalio.live.ui.adapter.LiveRecentlyAdapter;
import com.dallalio.live.ui.adapter.delegate.LiveHotFlipperAdapter;
import com.dallalio.live.ui.adapter.delegate.LiveRankAdapter;
import com.dallalio.live.utils.FastClickUtil;
import com.dallalio.live.utils.GsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LiveShowFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private LiveRecentlyAdapter liveRecentlyAdapter;
    private LiveRankAdapter liveRankAdapter;
    private LiveHotFlipperAdapter liveHotFlipperAdapter;
    /**
     * Holds at most one element, because getSlider clears the list and then adds the single
     * response object.
     */
    private List<HotLiveBannerResponse> mBannerList;
    /**
     * Likewise holds at most one HotLiveAllList, which wraps the whole rank response.
     */
    private List<HotLiveAllList> mRankList;
    private List<HotLiveListBean> mHotLiveList;
    /**
     * Tab id taken from the arguments, or -1 when the bundle has no "id".
     */
    private int id;
    /**
     * Used only by getShowList; the slider and rank requests take no offset.
     */
    private int offset = 0;
    /**
     * Kept as a field so onResume can change its lane count after creation.
     */
    private StaggeredGridLayoutHelper gridLayoutHelper;

    public static LiveShowFragment newInstance(int tabId) {
        LiveShowFragment liveShowFragment = new LiveShowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", tabId);
        liveShowFragment.setArguments(bundle);
        return liveShowFragment;
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        id = bundle.getInt("id", -1);
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        //设置复用缓存
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(viewPool);
        //设置大小及超出大小的处理方式
        viewPool.setMaxRecycledViews(0, 3);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    private void initAdapter() {
        mRankList = new ArrayList<>();
        mHotLiveList = new ArrayList<>();
        adapters = new LinkedList<>();

        // vlayout draws the sub-adapters in the order they are added below: flipper, then rank,
        // then the show grid.
        liveRankAdapter = new LiveRankAdapter(getActivity(), new LinearLayoutHelper(), mRankList);
        mBannerList = new ArrayList<>();
        liveHotFlipperAdapter = new LiveHotFlipperAdapter(getActivity(), new LinearLayoutHelper(), mBannerList);
        // A stored value that is empty or equal to "GRIDLAYOUT" gives two lanes, and any other
        // value gives one.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("switchmode"))) {
            gridLayoutHelper = new StaggeredGridLayoutHelper(2);
        } else {
            if (TextUtils.equals(SPUtils.getInstance().getString("switchmode"), "GRIDLAYOUT")) {
                gridLayoutHelper = new StaggeredGridLayoutHelper(2);
            } else {
                gridLayoutHelper = new StaggeredGridLayoutHelper(1);
            }
        }
        // Adds 5dp of left and right padding around the grid.
        gridLayoutHelper.setPadding(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5), 0);
        gridLayoutHelper.setVGap(SizeUtils.dp2px(4));//控制子元素之间的垂直间距
        gridLayoutHelper.setHGap(SizeUtils.dp2px(4));//控制子元素之间的水平间距
        // The grid area is painted with the pager background colour.
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.background_pager_color));
        liveRecentlyAdapter = new LiveRecentlyAdapter(getActivity(), gridLayoutHelper, mHotLiveList);

        adapters.add(liveHotFlipperAdapter);
        adapters.add(liveRankAdapter);
        adapters.add(liveRecentlyAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the same "switchmode" rule as initAdapter again, so a value changed while this
        // fragment was away takes effect on return. The null check skips this before initView has
        // created the helper and the adapter.
        if (gridLayoutHelper != null && liveRecentlyAdapter != null) {
            String modeGrid = SPUtils.getInstance().getString("switchmode");
            if (TextUtils.isEmpty(modeGrid)) {
                gridLayoutHelper.setLane(2);
            } else {
                if (TextUtils.equals(modeGrid, "GRIDLAYOUT")) {
                    gridLayoutHelper.setLane(2);
                } else {
                    gridLayoutHelper.setLane(1);
                }
            }
            liveRecentlyAdapter.notifyDataSetChanged();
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
                // The number of shows already loaded becomes the next offset; for example, with 30
                // loaded the request asks from offset 30.
                offset = mHotLiveList.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        // Taps are ignored while FastClickUtil.isFastClick() returns true, and shows whose jump
        // string is empty do nothing.
        liveRecentlyAdapter.setMonLiveClickListener((postion, bean) -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            String url=bean.getJump();
            if (!TextUtils.isEmpty(url)) {
                JsToJumpUtil.getInstance().JsTo(url, getActivity(), "",false);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Refresh and load-more both come through here, so the banner and rank sections are
        // requested again even on load-more; only getShowList reads the offset.
        getSlider();//直播头条
        getHotRank();//排行
        getShowList();//直播列表
    }

    private void getSlider() {
        AppApiService.getInstance().getSlider(new HashMap<>(), new NetObserver<BaseResponse<HotLiveBannerResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<HotLiveBannerResponse> response) {
                // The list is replaced rather than appended, so repeated loads never stack
                // banners; null data leaves it empty.
                mBannerList.clear();
                if (response.getData() != null) {
                    mBannerList.add(response.getData());
                }
                liveHotFlipperAdapter.notifyDataSetChanged();
            }

            // A failed request leaves the current banner list and the refresh state as they are.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void getHotRank() {
        Map<String, Object> map = new HashMap<>();
        map.put("nav_type", "list");
        map.put("id", id);
        AppApiService.getInstance().getNavTree(map,
                new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<NavTreeResponse>> response) {
                        List<NavTreeResponse> ranklist = response.getData();
                        if (ranklist != null && ranklist.size() > 0) {
                            // The rank list is wrapped as JSON under the key "itemNav" and parsed
                            // by GsonUtils into a single HotLiveAllList, which becomes the only
                            // entry of mRankList.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("itemNav", ranklist);
                            HotLiveAllList list = GsonUtils.getInsatance().jsonTobean(jsonObject.toString(), HotLiveAllList.class);
                            if (ranklist.size() > 0) {
                                mRankList.clear();
                                mRefreshLayout.finishRefresh();
                                mRankList.add(list);
                            }
                        } else {
                            // Null or empty rank data clears the ranking block.
                            mRankList.clear();
                            mRefreshLayout.finishRefresh();
                        }
                        // Rank data switches to the content page only when shows are already
                        // present, so it does not replace an empty or error page set by the
                        // show-list request.
                        if (!mHotLiveList.isEmpty()) {
                            loadService.showSuccess();
                        }
                        liveRankAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void getShowList() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        // Here the tab id goes out as "nav_type", whereas getHotRank sends it as "id" and fixes
        // "nav_type" to "list".
        map.put("nav_type", id);
        map.put("api_v", "v2");
        AppApiService.getInstance().liveList(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> response) {
                List<HotLiveListBean> liveBeans = response.getData();
                if (liveBeans != null && liveBeans.size() > 0) {
                    // Above offset 0 the page is appended. At offset 0 the list is cleared first
                    // and the no-more-data state is reset, so load-more works again after a
                    // refresh.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mHotLiveList.clear();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                    }
                    mHotLiveList.addAll(liveBeans);
                    liveRecentlyAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows EmptyCallback and clears the grid. An empty later
                    // page marks that no more data exists and keeps the shows already listed.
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
                // Both finish calls are made because the failure may belong to a refresh or a
                // load-more.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Error code 600 shows DataCallback, and all other codes show ErrorCallback.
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
