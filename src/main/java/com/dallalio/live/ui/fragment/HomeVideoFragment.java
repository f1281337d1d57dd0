/*
 * Keeps one list of recommended videos and shows it through two adapters, a three-column staggered
 * grid and a one-video-per-screen pager. Only one is visible, chosen by the mode read in initView.
 * Every load goes through loadData, which tags the request with offset and a serial number and
 * drops replies from superseded calls. Because one listener serves both refresh layouts, loadData
 * updates both together. Taps open the video screen with the position and TYPE, and that screen's
 * events are merged back through syncListItem. A chest check at start shows the treasure icon,
 * whose tap opens the reward.
 */
package com.dallalio.live.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.entity.response.TreasuerGift;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.event.PopReportViewEvent;
import com.dallalio.live.event.RefreshVideoListEvent;
import com.dallalio.live.ui.activity.LoginActivity;
import com.dallalio.live.ui.activity.VideoDetailActivity;
import com.dallalio.live.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.ReportViewDialog;
import com.dallalio.live.ui.adapter.ProductionAdapter;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.widget.treasure.Love;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页推荐短视频（MainPagerFragment 第 0 页）：Home.appHome 的封面列表。
 * SP "Homeview_VideoMode" 为 "Staggered_Mode" 时显示瀑布流，否则（"FullScreen_Mode"）一屏一条。
 * 两种模式各有自己的刷新布局，共用同一份数据。点一条进视频详情，整屏模式长按举报（MainActivity 弹出）。
 * 今天的宝箱没开时（Video.preOpenReward）右下角显示宝箱，点开（Video.openReward）弹出开到的礼物。
 */
public class HomeVideoFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.recyclerView_full)
    RecyclerView recyclerView_full;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout_full;
    @BindView(R.id.main_view_staggered)
    RecyclerView recyclerView_staggered;
    @BindView(R.id.swipe_container_staggered)
    SmartRefreshLayout refreshLayout_staggered;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    @BindView(R.id.rl_videohomebar)
    RelativeLayout rlVideohomebar;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.view_placeholder)
    View view_placeholder;
    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animation_treasureopen;
    @BindView(R.id.treasure_love)
    Love treasure_love;

    /**
     * Shared by both adapters; changed in place.
     */
    private List<VideoInfo> mVideoList = new ArrayList<>();
    private ProductionAdapter mStaggeredAdapter;
    private FullVideoAdapter mFullAdapter;
    /**
     * Read once in initView, so a changed mode preference only applies when the view is built
     * again.
     */
    private boolean isStaggered;
    /** this list's name in the video screen's count events */
    private static final String TYPE = "home";
    /**
     * Number of videos already shown: 0 replaces the list, any other value appends.
     */
    private int offset = 0;
    /** Counts loadData calls; a response from an older call is dropped. */
    private int loadSerial = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_video;
    }

    @Override
    protected void initView() {
        // 首页的标题和搜索由宿主 MainPagerFragment 显示
        llBar.setVisibility(View.GONE);

        // Only the exact value Staggered_Mode selects the grid; an unset or different value gives
        // the full-screen list.
        isStaggered = TextUtils.equals(SPUtils.getInstance().getString("Homeview_VideoMode"), "Staggered_Mode");
        refreshLayout_staggered.setVisibility(isStaggered ? View.VISIBLE : View.GONE);
        refreshLayout_full.setVisibility(isStaggered ? View.GONE : View.VISIBLE);

        // Three vertical columns whose heights follow each cover.
        recyclerView_staggered.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mStaggeredAdapter = new ProductionAdapter();
        mStaggeredAdapter.setNewData(mVideoList);
        recyclerView_staggered.setAdapter(mStaggeredAdapter);

        recyclerView_full.setLayoutManager(new LinearLayoutManager(mthis));
        // 整屏模式一次停在一条视频上
        new PagerSnapHelper().attachToRecyclerView(recyclerView_full);
        mFullAdapter = new FullVideoAdapter();
        mFullAdapter.setNewData(mVideoList);
        recyclerView_full.setAdapter(mFullAdapter);
        // 宝箱没有动画文件，显示一张占位图
        animation_treasureopen.setImageResource(R.drawable.shape_treasure);
        // Both adapters index the same list, so a position from either one resolves through
        // openVideo to the same video.
        mStaggeredAdapter.setOnItemClickListener((adapter, view, position) -> openVideo(position));
        mFullAdapter.setOnItemClickListener((adapter, view, position) -> openVideo(position));
    }

    private void openVideo(int position) {
        VideoDetailActivity.start(mthis, mVideoList.get(position).getId(), position, TYPE);
    }

    /** The video screen changed a count of one of these videos. */
    @Subscribe
    public void onEvent(BaseEvent event) {
        // A list refresh request scrolls both lists to the top and reloads the first page through
        // refresh().
        if (event instanceof RefreshVideoListEvent) {
            refresh();
        } else if (VideoDetailActivity.syncListItem(event, TYPE, mVideoList)) {
            mStaggeredAdapter.notifyDataSetChanged();
            mFullAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // One listener serves both layouts, so loading is the same whichever mode is showing.
        OnRefreshLoadMoreListener listener = new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more continues from the number of videos held: with 30 shown the next
                // request sends offset 30.
                offset = mVideoList.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        };
        refreshLayout_full.setOnRefreshLoadMoreListener(listener);
        refreshLayout_staggered.setOnRefreshLoadMoreListener(listener);
        animation_treasureopen.setOnClickListener(v -> openTreasure());
    }

    private void checkTreasure() {
        // Success, whatever its data, shows the chest and its animation view; an error leaves them
        // as they are.
        AppApiService.getInstance().preOpenReward(new HashMap<>(), new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Guards against the reply arriving after the bound views have been cleared.
                if (animation_treasureopen != null) {
                    animation_treasureopen.setVisibility(View.VISIBLE);
                    treasure_love.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void openTreasure() {
        // Without a user id the login screen opens and no reward is requested.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            gotoActivity(LoginActivity.class);
            return;
        }
        AppApiService.getInstance().openReward(new HashMap<>(), new NetObserver<BaseResponse<List<TreasuerGift>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> response) {
                // The chest is hidden on success and on error alike.
                animation_treasureopen.setVisibility(View.GONE);
                treasure_love.setVisibility(View.GONE);
                OpenTreasuerDialogFragment dialog = new OpenTreasuerDialogFragment();
                Bundle bundle = new Bundle();
                // The reply is copied into an ArrayList because putParcelableArrayList only
                // accepts that type.
                bundle.putParcelableArrayList("treasuerlist", new ArrayList<>(response.getData()));
                dialog.setArguments(bundle);
                dialog.show(getChildFragmentManager(), "OpenTreasuerDialogFragment");
            }

            @Override
            public void onError(int code, String msg) {
                animation_treasureopen.setVisibility(View.GONE);
                treasure_love.setVisibility(View.GONE);
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The feed and the chest check are independent requests started together.
        loadData();
        checkTreasure();
        // 每次打开应用后首页第一次出现时，请 MainActivity 走隐私说明、权限、版本检查和定位（它会把 isOpenApp 置为 false）
        if (SPUtils.getInstance().getBoolean("isOpenApp")) {
            EventBus.getDefault().post(new MessageEvent("Request_permission"));
        }
    }

    /**
     * MainActivity / MainPagerFragment: the home tab was tapped again. Back to the top and reload
     * the first page. Does nothing before the view is bound or after it is unbound.
     */
    public void refresh() {
        if (recyclerView_full == null || recyclerView_staggered == null) {
            return;
        }
        // Both lists scroll to the top, since either may be the one the user sees.
        recyclerView_full.scrollToPosition(0);
        recyclerView_staggered.scrollToPosition(0);
        offset = 0;
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        final int requestOffset = offset;
        // Each call takes a new serial. Example: a load more gets serial 1, then a refresh gets
        // serial 2; when serial 1's reply comes back it no longer matches loadSerial and is
        // dropped.
        final int serial = ++loadSerial;
        map.put("offset", requestOffset);
        AppApiService.getInstance().apphome(map, new NetObserver<BaseResponse<List<VideoInfo>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                // A reply is ignored once the views are unbound or a newer call has started.
                if (refreshLayout_full == null || serial != loadSerial) {
                    return;
                }
                List<VideoInfo> list = response.getData();
                if (requestOffset == 0) {
                    mVideoList.clear();
                    refreshLayout_full.finishRefresh();
                    refreshLayout_staggered.finishRefresh();
                    // A first page also closes load more, since a superseded load-more reply
                    // returns early above and never closes its own spinner.
                    refreshLayout_full.finishLoadMore();
                    refreshLayout_staggered.finishLoadMore();
                    refreshLayout_full.setNoMoreData(false);
                    refreshLayout_staggered.setNoMoreData(false);
                } else if (list == null || list.isEmpty()) {
                    refreshLayout_full.finishLoadMoreWithNoMoreData();
                    refreshLayout_staggered.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout_full.finishLoadMore();
                    refreshLayout_staggered.finishLoadMore();
                }
                // A null page appends nothing. On a first page that leaves the list empty, so the
                // empty image shows.
                if (list != null) {
                    mVideoList.addAll(list);
                }
                mStaggeredAdapter.notifyDataSetChanged();
                mFullAdapter.notifyDataSetChanged();
                // The empty image follows the held list, not just the last page.
                empty_iv.setVisibility(mVideoList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                // Replies after the views are unbound are ignored.
                if (refreshLayout_full == null) {
                    return;
                }
                // Both layouts stop their spinners, and the rows already held are kept.
                refreshLayout_full.finishRefresh();
                refreshLayout_full.finishLoadMore();
                refreshLayout_staggered.finishRefresh();
                refreshLayout_staggered.finishLoadMore();
                empty_iv.setVisibility(mVideoList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 整屏模式：一条一屏的封面和播放数。
     */
    static class FullVideoAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
        FullVideoAdapter() {
            super(R.layout.item_home_video_full);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoInfo item) {
            // Loads the animated cover with no placeholder image.
            GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, item.getAnimate_url(), helper.getView(R.id.iv_cover));
            helper.setText(R.id.play_nums, item.getPlay_sum() + "次播放");
            // 长按举报这条视频（来源 3：视频列表）
            helper.itemView.setOnLongClickListener(v -> {
                // The position is read when the row is pressed, not when it was bound, so it
                // follows later shifts in the list.
                EventBus.getDefault().post(new PopReportViewEvent("film", ReportViewDialog.VIDEOLIST, helper.getAdapterPosition(), item));
                // Returning true consumes the long press, so no click fires after it.
                return true;
            });
        }
    }
}
