/*
 * Shows a paged list of topics fetched from the server, lets the user tick any of them, and
 * returns the ticked ones to the caller. initView builds the shared data list and adapter,
 * initListener wires row taps and pull-to-refresh/load-more, and initData fires the first loadData
 * call. The offset field is the shared paging cursor: refresh resets it to zero and load-more sets
 * it to the number of rows already held. The response handler reads it to tell a first page from a
 * later one. Selections stay in topicMap, keyed by adapter position, until a finish button turns
 * them into the result.
 */
package com.dallalio.live.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.model.TopicModel;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.callback.DataCallback;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.bean.TopicBean;
import com.dallalio.live.ui.adapter.TopicAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView rlvTopicList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TopicAdapter topicAdapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and filled in place and
     * then followed by notifyDataSetChanged rather than replaced.
     */
    private List<TopicBean> data;
    private int offset = 0;
    /**
     * Keyed by adapter position; holds only the rows currently selected.
     */
    private SimpleArrayMap<Integer, TopicBean> topicMap;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true, R.color.background_pager_color).navigationBarColor(R.color.black).statusBarDarkFont(false, 0.3f).keyboardEnable(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        data = new ArrayList<>();
        topicMap = new SimpleArrayMap<>();
        topicAdapter = new TopicAdapter(data);
        rlvTopicList.setLayoutManager(new LinearLayoutManager(this));
        rlvTopicList.setAdapter(topicAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // setSelection's return value picks the branch: true stores the row at its position
            // and false removes it, so tapping row 3 twice adds and then drops entry 3.
            if (topicAdapter.setSelection(position)) {
                topicMap.put(position, topicAdapter.getItem(position));
            } else {
                if (topicMap.containsKey(position)) {
                    topicMap.remove(position);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Using the current row count as the offset asks for the rows after those already
                // shown; with 20 rows loaded the next request sends offset 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Rows are cleared and the adapter notified at once, so the list empties before
                // the first page returns.
                data.clear();
                topicAdapter.notifyDataSetChanged();
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        // The request carries only this offset; no page size is sent.
        params.put("offset", offset);
        AppApiService.getInstance().getTopic(params, new NetObserver<BaseResponse<List<TopicBean>>>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<TopicBean>> response) {
                List<TopicBean> resultList = response.getData();
                if (resultList.size() > 0) {
                    // offset tells the two cases apart: a later page only stops the load-more
                    // spinner, while a first page clears any rows, shows the content state, stops
                    // refresh and re-enables load-more in case an earlier empty page had disabled
                    // it.
                    if (offset > 0) {
                        refreshLayout.finishLoadMore();
                    } else {
                        data.clear();
                        loadService.showSuccess();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                    data.addAll(resultList);
                    topicAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty state; an empty later page marks the end
                    // so load-more stops offering more rows.
                    if (offset == 0) {
                        data.clear();
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both spinners are stopped because the failing request may have come from either
                // gesture.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // A failed later page keeps the rows already shown.
                if (offset > 0) {
                    return;
                }
                // Code 600 shows the DataCallback state instead of the general ErrorCallback
                // state.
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


    @OnClick({R.id.text_cancel, R.id.text_finish, R.id.text_notTopic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            case R.id.text_finish:
                // Only selected rows with a non-empty topic id become TopicModel entries; the list
                // goes back under the "info" key with result code 2035.
                ArrayList<TopicModel> topicModels = new ArrayList<>();
                for (int i = 0; i < topicMap.size(); i++) {
                    TopicBean topicBean = topicMap.valueAt(i);
                    if (!TextUtils.isEmpty(topicBean.getTopic_id()))
                        topicModels.add(new TopicModel(topicBean.getTitle(), topicBean.getTopic_id()));
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("info", topicModels);
                setResult(2035, intent);
                finish();
                break;
            case R.id.text_notTopic:
                // Finishing without setResult means the caller receives no topic list from this
                // path.
                topicMap.clear();
                finish();
                break;
        }
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_topic;
    }
}
