/*
 * Shows a paged message list fetched with cat_type "comment", with pull-to-refresh and load-more
 * over one data list shared with MsgCommentAdapter. The refresh and load-more listeners only set
 * offset and call loadData. onSuccess uses offset to decide whether to replace or append the rows,
 * and then picks the load service's success or empty view. Errors end any pending refresh or
 * load-more, then show a data or error view and log the message. Row taps open the video; avatar
 * or username taps open the sender's home page.
 */
package com.dallalio.live.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.dallalio.live.ui.adapter.MsgCommentAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心-评论
 */
public class MsgCommentActivity extends BaseActivity {

    @BindView(R.id.recyclerView_msg_comment)
    RecyclerView recyclerViewMsgComment;
    @BindView(R.id.refreshLayout_msg_comment)
    SmartRefreshLayout refreshLayoutMsgComment;

    /**
     * The adapter holds this same list, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<CommentListResponse> data;
    private MsgCommentAdapter commentAdapter;
    /**
     * Start position for the next request; 0 means the first page, which replaces the list.
     */
    private int offset = 0;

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
    protected View layoutLoadService() {
        return refreshLayoutMsgComment;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_comment;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("评论我的");

        recyclerViewMsgComment.setLayoutManager(new LinearLayoutManager(mthis));
        // The list is created before the adapter because the adapter keeps a reference to it
        // rather than a copy of its rows.
        data = new ArrayList<>();
        commentAdapter = new MsgCommentAdapter(data);
        recyclerViewMsgComment.setAdapter(commentAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Continues after the current rows: with 15 shown, the next request asks from
                // offset 15.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 tells onSuccess to clear the existing rows before adding the
                // fresh page.
                offset = 0;
                loadData();
            }
        });

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.avatar:
                    case R.id.username:
                        // getItem yields null for a position outside the list, and the tap is then
                        // ignored.
                        if (commentAdapter.getItem(position) != null) {
                            Intent intent = new Intent(MsgCommentActivity.this, HomePageActivity.class);
                            intent.putExtra("user_id", commentAdapter.getItem(position).getSend_uid());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (commentAdapter.getItem(position) != null) {
                    Intent intent = new Intent(MsgCommentActivity.this, VideoDetailActivity.class);
                    // The row's film id is passed under "video_id" to open the related video.
                    intent.putExtra("video_id", commentAdapter.getItem(position).getFilm_id());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs with offset still 0, so its result fills an empty list.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        // "comment" selects this list from the shared msgGetList endpoint; MsgAtMeActivity sends
        // "at".
        map.put("cat_type", "comment");
        AppApiService.getInstance().msgGetList(map, new NetObserver<BaseResponse<List<CommentListResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // Adding the subscription to the activity's composite lets it be disposed together
                // with the activity's other requests.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<CommentListResponse>> response) {
                // For a non-empty page, offset 0 clears the rows and ends the refresh; otherwise
                // only the load-more state ends. Both cases then show content and append the rows.
                if (response.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayoutMsgComment.finishRefresh();

                        loadService.showSuccess();
                    } else {
                        refreshLayoutMsgComment.finishLoadMore();
                        loadService.showSuccess();
                    }
                    data.addAll(response.getData());
                    // Clears any end-of-list flag left by an earlier empty load-more, so paging
                    // can resume after a refresh.
                    refreshLayoutMsgComment.setNoMoreData(false);

                    commentAdapter.notifyDataSetChanged();
                } else {
                    // For an empty page, a refresh shows the empty view, while a load-more keeps
                    // the current rows and marks the end of the list.
                    if (offset == 0) {
                        refreshLayoutMsgComment.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutMsgComment.finishLoadMoreWithNoMoreData();
                        loadService.showSuccess();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                // The null check covers a response arriving after the views are released; both
                // finishes run because only one of them may be pending.
                if (refreshLayoutMsgComment != null) {
                    refreshLayoutMsgComment.finishRefresh(true);
                    refreshLayoutMsgComment.finishLoadMore(true);
                }
                // Error code 600 shows DataCallback; any other code shows ErrorCallback.
                if (code == 600) {
                    if (loadService != null) loadService.showCallback(DataCallback.class);
                } else {
                    if (loadService != null) loadService.showCallback(ErrorCallback.class);
                }
                // Logs the error message under the "dev.tag" tag; nothing else in this code uses
                // the message.
                Log.d("dev.tag", "获取评论列表：error" + errorMessage);
            }
        });
    }
}
