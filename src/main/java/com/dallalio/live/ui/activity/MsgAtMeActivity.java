/*
 * Shows a paged message list fetched with cat_type "at", with pull-to-refresh and load-more.
 * initView builds the adapter over one shared data list. initListener makes refresh and load-more
 * set offset before each calls loadData, and initData triggers the first load. Each response
 * either replaces the list (offset 0) or appends to it, then settles the refresh layout and
 * switches the load service between its success, empty and error views. Tapping an avatar or
 * username opens the sender's home page; tapping a row opens the related video.
 */
package com.dallalio.live.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.callback.DataCallback;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.CommentListResponse;
import com.dallalio.live.ui.adapter.MsgAtAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心-@我的
 * 在作品评论中，@我的评论
 */
public class MsgAtMeActivity extends BaseActivity {

    @BindView(R.id.recyclerView_msg_at)
    RecyclerView recyclerViewMsgAt;
    @BindView(R.id.refreshLayout_msg_at)
    SmartRefreshLayout refreshLayoutMsgAt;

    /**
     * Backing list handed to the adapter by reference; it is changed in place and the adapter is
     * then notified.
     */
    private List<CommentListResponse> data;
    private MsgAtAdapter atAdapter;
    /**
     * Number of rows to skip on the next request; 0 marks a fresh first page, which onSuccess
     * treats as a replace rather than an append.
     */
    private int offset = 0;

    @Override
    protected View layoutLoadService() {
        return refreshLayoutMsgAt;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_at;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("@我的");

        // data must exist before the adapter is built, because the adapter wraps this same list
        // object.
        recyclerViewMsgAt.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        atAdapter = new MsgAtAdapter(data);
        recyclerViewMsgAt.setAdapter(atAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgAt.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more continues after the rows already held: with 20 rows shown, offset
                // becomes 20. No page size is sent, so the request only gives the start position.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at 0, which makes onSuccess clear the old rows before adding
                // the new page.
                offset = 0;
                loadData();
            }
        });

        atAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.avatar:
                    case R.id.username:
                        // getItem returns null for a position outside the list, so the click is
                        // ignored in that case.
                        if (atAdapter.getItem(position) != null) {
                            Intent intent = new Intent(MsgAtMeActivity.this, HomePageActivity.class);
                            intent.putExtra("user_id", atAdapter.getItem(position).getSend_uid());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        atAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (atAdapter.getItem(position) != null) {
                    Intent intent = new Intent(MsgAtMeActivity.this, VideoDetailActivity.class);
                    intent.putExtra("video_id", atAdapter.getItem(position).getFilm_id());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs with offset still at its initial 0.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // cat_type "at" selects this list; MsgCommentActivity calls the same msgGetList with
        // "comment".
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("cat_type", "at");
        // The subscription is registered through disposable() with the activity's composite, so it
        // can be disposed along with the activity's other requests.
        AppApiService.getInstance().msgGetList(map, new NetObserver<BaseResponse<List<CommentListResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<CommentListResponse>> response) {
                // On a non-empty page, a refresh clears old rows and ends the refresh, while a
                // load-more ends the load-more state; both then append the page.
                if (response.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayoutMsgAt.finishRefresh();

                        loadService.showSuccess();
                    } else {
                        refreshLayoutMsgAt.finishLoadMore();
                        loadService.showSuccess();
                    }
                    data.addAll(response.getData());
                    // Re-enables load-more in case an earlier empty page had marked the end of the
                    // list.
                    refreshLayoutMsgAt.setNoMoreData(false);

                    atAdapter.notifyDataSetChanged();
                } else {
                    // On an empty page, a refresh shows the empty view. A load-more marks the end
                    // of the list and keeps the rows: with 35 rows shown and nothing returned, the
                    // footer reports no more data.
                    if (offset == 0) {
                        refreshLayoutMsgAt.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutMsgAt.finishLoadMoreWithNoMoreData();
                        loadService.showSuccess();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                // The null check covers a callback that arrives after the views are released; both
                // finish calls run because either a refresh or a load-more may be pending.
                if (refreshLayoutMsgAt != null) {
                    refreshLayoutMsgAt.finishRefresh();
                    refreshLayoutMsgAt.finishLoadMore();
                }
                // Error code 600 shows DataCallback; any other code shows ErrorCallback.
                if (code == 600) {
                    if (loadService != null)
                        loadService.showCallback(DataCallback.class);
                } else {
                    if (loadService != null) loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }
}
