/*
 * Searches users by the keyword stored under "keywords" in SPUtils, sending type "user" and an
 * offset taken from the number of results already shown. The results sit in one list shared with a
 * SearchUserDelegateAdapter, which is the single child of a vlayout DelegateAdapter. A SearchEvent
 * of type "user" on the event bus calls autoRefresh, and the refresh listener then sets offset to
 * 0 and calls loadData. getItems merges each response into the list, updates the load service
 * state and notifies both adapters.
 */
package com.dallalio.live.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.callback.DataCallback;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.UserSearchResponse;
import com.dallalio.live.event.SearchEvent;
import com.dallalio.live.ui.adapter.delegate.SearchUserDelegateAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class UserSearchFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRlvRecommendVideo;

    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    /**
     * Child adapters handed to the DelegateAdapter; only the user adapter is added.
     */
    private List<DelegateAdapter.Adapter>  adapters;

    private SearchUserDelegateAdapter searchUserDelegateAdapter;

    /**
     * Result count already loaded; 0 marks a fresh search whose results replace the list.
     */
    private int offset = 0;

    /**
     * Shared with searchUserDelegateAdapter and changed in place, so the adapter sees every
     * update.
     */
    private List<UserSearchResponse> userSearchResponseList;

    public static UserSearchFragment newInstance() {
        UserSearchFragment fragment = new UserSearchFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(mthis);
        mRlvRecommendVideo.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRlvRecommendVideo.setRecycledViewPool(viewPool);
        // Lets the shared pool keep up to 50 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // Must run after delegateAdapter exists, because initAdapter calls setAdapters on it.
        initAdapter();
        mRlvRecommendVideo.setAdapter(delegateAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void initAdapter() {

        adapters = new LinkedList<>();
        userSearchResponseList = new ArrayList<>();
        searchUserDelegateAdapter = new SearchUserDelegateAdapter(getActivity(), new LinearLayoutHelper(), userSearchResponseList);

        adapters.add(searchUserDelegateAdapter);

        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }


    @Override
    protected void initClickListener() {
        super.initClickListener();

        //刷新和加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The next offset is the user adapter's item count, so with 10 users shown the
                // request asks for offset 10.
                offset = searchUserDelegateAdapter.getItemCount();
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
    protected void loadData() {


        // The keyword is read again on every request, so a refresh after a new search sends the
        // new term.
        String key = SPUtils.getInstance().getString("keywords");
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", "user");
        hashMap.put("keyword", key);
        hashMap.put("offset", offset);

        AppApiService.getInstance().searchUsers(hashMap, new NetObserver<BaseResponse<List<UserSearchResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);

            }

            @Override
            public void onSuccess(BaseResponse<List<UserSearchResponse>> userSearchResponse) {

                // getItems also handles null data, treating it like an empty page.
                getItems(userSearchResponse.getData());
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                switch (code) {
                    case 600:
                        if (loadService != null)
                            loadService.showCallback(DataCallback.class);
                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                }
            }
        });
    }

    /**
     * A non-empty page replaces the list at offset 0 and appends otherwise. An empty page clears
     * at offset 0 and shows the empty state; otherwise it marks the end of the data. Both adapters
     * are notified in every branch, so a cleared list is redrawn too.
     */
    private void getItems(List<UserSearchResponse> userSearchResponses) {

        if (userSearchResponses != null && userSearchResponses.size() > 0) {

            if (offset == 0) {
                userSearchResponseList.clear();
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            // Runs for every non-empty page, so an end of data reached earlier never blocks a
            // later load-more.
            mRefreshLayout.setNoMoreData(false);


            userSearchResponseList.addAll(userSearchResponses);

            loadService.showSuccess();

        } else {
            if (offset == 0) {
                // Clearing here keeps a new keyword with no hits from leaving the previous
                // search's users on screen.
                userSearchResponseList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showCallback(EmptyCallback.class);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                loadService.showSuccess();
            }
        }

        searchUserDelegateAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();

    }

    @Subscribe
    public void onEvent(SearchEvent event) {
        // Only "user" events trigger a reload; autoRefresh leads to onRefresh, which resets offset
        // to 0 and calls loadData.
        if (event != null) {
            if (TextUtils.equals("user", event.getType())) {
                // Skipped when the views are not bound.
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        }

    }
}
