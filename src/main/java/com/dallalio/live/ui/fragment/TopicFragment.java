/*
 * Lists topics from ownListTopic with type "topic", paging by an offset equal to the number of
 * rows already loaded. initData starts the first request. initClickListener wires pull-to-refresh,
 * load-more and item taps, and a tap opens TopicDetailActivity with the tapped topic's id. The
 * response callback uses offset 0 to decide between replacing and appending the rows, and it
 * switches the load service between success, empty and error states.
 */
package com.dallalio.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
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
import com.dallalio.live.entity.response.bean.TopicCollectBean;
import com.dallalio.live.ui.activity.TopicDetailActivity;
import com.dallalio.live.ui.adapter.TopicCollectAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;

    private TopicCollectAdapter collectAdapter;
    private List<TopicCollectBean> data;
    /**
     * Count of rows already held; 0 marks a first-page request whose result replaces the list.
     */
    private int offset = 0;


    public static TopicFragment newInstance(String user_id) {
        TopicFragment topicFragment = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        topicFragment.setArguments(bundle);
        return topicFragment;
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
    protected void initData() {
        super.initData();
        // Starts the first request, which uses offset 0.
        loadData();
    }

    @Override
    protected void initView() {
        data = new ArrayList<>();
        collectAdapter = new TopicCollectAdapter(data);
        mRecyClerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyClerview.setAdapter(collectAdapter);

    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        //刷新和加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset comes from the current row count, so with 20 topics shown the next
                // request asks for offset 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // The list is emptied and the adapter notified at once, so old rows disappear
                // before the response arrives; offset 0 makes onSuccess treat the reply as a first
                // page.
                data.clear();
                collectAdapter.notifyDataSetChanged();
                offset = 0;
                loadData();
            }
        });

        //条目点击
        collectAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The tapped position is mapped back to its bean, and the bean's id travels as the
            // "topic_id" extra.
            TopicCollectBean item = collectAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
            intent.putExtra("topic_id", item.getId());
            ActivityUtils.startActivity(intent);

        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("offset", offset);
        hashMap.put("type", "topic");

        AppApiService.getInstance().ownListTopic(hashMap, new NetObserver<BaseResponse<List<TopicCollectBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TopicCollectBean>> topicCollectBeans) {
                List<TopicCollectBean> topicCollectBeanList = topicCollectBeans.getData();
                // Non-empty with offset > 0 appends and ends load-more. At offset 0 it clears,
                // ends the refresh and re-enables load-more after an earlier end of data.
                if (topicCollectBeanList.size() > 0) {
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        loadService.showSuccess();
                    } else {
                        data.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    data.addAll(topicCollectBeanList);
                    collectAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty state. An empty later page marks the end
                    // of the data but keeps the success view, because rows are already on screen.
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        loadService.showSuccess();
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows DataCallback, and every other code shows ErrorCallback.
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
}
