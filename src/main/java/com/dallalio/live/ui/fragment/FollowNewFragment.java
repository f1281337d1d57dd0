/*
 * Shows a paged feed of newly published videos from followed users in a vlayout list. loadData
 * sends the current offset. On success it clears or extends mVideoList and calls showSections,
 * which swaps the DelegateAdapter's sections between the empty state and the header plus a cover
 * grid. The first page reloads on pull to refresh, on a tap on the empty state, each time the page
 * becomes visible and on a RefreshVideoListEvent. Load more appends from the current size. Changes
 * made on the video screen are copied into the list through VideoDetailActivity.syncListItem under
 * TYPE.
 */
package com.dallalio.live.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.event.RefreshVideoListEvent;
import com.dallalio.live.ui.activity.VideoDetailActivity;
import com.dallalio.live.ui.adapter.base.BaseDelegateAdapter;
import com.dallalio.live.ui.adapter.delegate.EmptyDataAdapter;
import com.dallalio.live.ui.adapter.delegate.FollowCategoryAdapter;
import com.dallalio.live.ui.adapter.holder.MainViewHolder;
import com.dallalio.live.utils.GlideUtil;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注的人新发布的短视频（MainPagerFragment 第 1 页，也是 MainTabFollowFragment 的第 0 页）：Follow.newPublish。
 * vlayout 分区：没有视频时只有空状态（EmptyDataAdapter，点它刷新）；有视频时是 “正在热播” 分区头
 * （FollowCategoryAdapter type "2"，右边切换布局，存进 SP "switchmode"：GRIDLAYOUT 三列，LINEARLAYOUT 一列）和视频封面。
 */
public class FollowNewFragment extends BaseFragment implements IEventBus {

    /**
     * Identifies this list to the video screen: it is passed to VideoDetailActivity.start and
     * matched again in syncListItem.
     */
    private static final String TYPE = "follow";
    private SmartRefreshLayout mRefreshLayout;
    private DelegateAdapter mDelegateAdapter;
    private EmptyDataAdapter mEmptyAdapter;
    private FollowCategoryAdapter mCategoryAdapter;
    /**
     * Backs VideoAdapter directly; whether it is empty decides which sections showSections
     * installs.
     */
    private List<VideoInfo> mVideoList = new ArrayList<>();
    /**
     * Number of videos already shown: 0 replaces the list, any other value appends.
     */
    private int offset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    /**
     * Opts in to the base class's load service, which loadData switches with showSuccess and
     * showCallback.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        View root = getView();
        mRefreshLayout = root.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(mDelegateAdapter);
        mEmptyAdapter = new EmptyDataAdapter(mthis, new LinearLayoutHelper(), 7);
        // A tap on the empty state reloads from the first page.
        mEmptyAdapter.setOnRefreshListener(() -> {
            offset = 0;
            loadData();
        });
        mCategoryAdapter = new FollowCategoryAdapter(mthis, new LinearLayoutHelper(), "2");
        mCategoryAdapter.setOnChangeLayoutClickListener(imageView -> {
            // An unset preference counts as grid, so the first tap stores LINEARLAYOUT and the
            // next tap stores GRIDLAYOUT again.
            boolean grid = TextUtils.isEmpty(SPUtils.getInstance().getString("switchmode"))
                    || TextUtils.equals(SPUtils.getInstance().getString("switchmode"), "GRIDLAYOUT");
            SPUtils.getInstance().put("switchmode", grid ? "LINEARLAYOUT" : "GRIDLAYOUT");
            // The sections are rebuilt so that a new VideoAdapter picks up the new column count.
            showSections();
        });
    }

    /** The empty state alone, or the header over the covers in the stored layout. */
    private void showSections() {
        // The empty adapter is told its state before it is installed or left out.
        mEmptyAdapter.setIsEmty(mVideoList.isEmpty());
        if (mVideoList.isEmpty()) {
            mDelegateAdapter.setAdapters(Arrays.asList(mEmptyAdapter));
        } else {
            boolean single = TextUtils.equals(SPUtils.getInstance().getString("switchmode"), "LINEARLAYOUT");
            // Only an exact LINEARLAYOUT gives one column. Unset or any other value gives three,
            // which matches the toggle's reading above.
            mDelegateAdapter.setAdapters(Arrays.asList(mCategoryAdapter, new VideoAdapter(single ? 1 : 3)));
        }
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more asks from the current size: with 18 covers shown the next request
                // sends offset 18.
                offset = mVideoList.size();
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
    protected void initData() {
        super.initData();
        loadData();
    }

    /** Each time the page is shown again it reloads: whom the user follows may have changed. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The mRefreshLayout check skips hints that arrive before initView has bound the views.
        if (isVisibleToUser && mRefreshLayout != null) {
            offset = 0;
            loadData();
        }
    }

    /** The video screen changed a count of one of these videos, or deleted one. */
    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event instanceof RefreshVideoListEvent) {
            offset = 0;
            loadData();
        } else if (VideoDetailActivity.syncListItem(event, TYPE, mVideoList)) {
            mDelegateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        // The offset is captured so that a reply can be compared with the offset current when it
        // arrives.
        final int requestOffset = offset;
        AppApiService.getInstance().newPublish(map, new NetObserver<BaseResponse<List<VideoInfo>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                // The reply is dropped when offset has moved since it was sent, for example when a
                // refresh reset it to 0 while a page at 18 was loading. The load-more spinner is
                // still closed.
                if (requestOffset != offset) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                List<VideoInfo> list = response.getData();
                // A null page is treated like an empty one.
                boolean empty = list == null || list.isEmpty();
                // A first page clears the list even when it is empty, so refreshing to nothing
                // shows the empty state; the no-more-data state is not set in that case.
                if (offset == 0) {
                    mVideoList.clear();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.setNoMoreData(false);
                } else if (empty) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                if (!empty) {
                    mVideoList.addAll(list);
                }
                showSections();
                // Success is shown even for an empty list, because the empty state is drawn inside
                // the list rather than by the load service.
                loadService.showSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // The error screen replaces the page only when there is nothing to show; otherwise
                // the old covers stay.
                if (mVideoList.isEmpty()) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    /** The covers, in lanes columns; a tap opens the video screen. */
    class VideoAdapter extends BaseDelegateAdapter {
        private final int lanes;

        VideoAdapter(int lanes) {
            this.lanes = lanes;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // lanes becomes the column count: 1 in the single-column layout, 3 in the grid.
            GridLayoutHelper helper = new GridLayoutHelper(lanes);
            // a short last row keeps the column width
            helper.setAutoExpand(false);
            return helper;
        }

        @NonNull
        @Override
        public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MainViewHolder(LayoutInflater.from(mthis).inflate(R.layout.adapter_search_recommend_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
            VideoInfo item = mVideoList.get(position);
            ImageView cover = holder.itemView.findViewById(R.id.iv_cover);
            // Height is the lane width times 1.5856353. On a 1080-pixel screen with 3 lanes that
            // is 360 × 1.5856353 ≈ 570.8, stored as 570.
            cover.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() / lanes * 1.5856353f);
            GlideUtil.getInstance().loadWebpDefaultCorner(mthis, item.getAnimate_url(), cover);
            ((TextView) holder.itemView.findViewById(R.id.play_nums)).setText(item.getPlay_sum() + "次播放");
            // The position and TYPE go to the video screen, and events that come back are matched
            // by TYPE in syncListItem.
            holder.itemView.setOnClickListener(v -> VideoDetailActivity.start(mthis, item.getId(), position, TYPE));
        }

        @Override
        public int getItemCount() {
            return mVideoList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every cover cell uses the same view type.
            return 8;
        }
    }
}
