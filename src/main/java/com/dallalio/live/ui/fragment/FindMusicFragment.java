/*
 * Builds the music picker's discovery page from three requests started in initData: a banner
 * image, a row of category chips and the first page of songs. Songs live in one list that
 * loadMusic fills. loadMusic picks the search, category or recommended request from mKeyword and
 * mCategoryId, and a MusicObserver replaces or extends the list. Row callbacks from
 * MusicCollectAdapter come back here to preview a song through the MediaPlayerUtils singleton,
 * toggle a favourite or hand on a downloaded file. Playback stops whenever the list is replaced or
 * the page is hidden.
 */
package com.dallalio.live.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.entity.response.ChangeState;
import com.dallalio.live.entity.response.ChooseMusicBannerResponse;
import com.dallalio.live.entity.response.MusicMoreResponse;
import com.dallalio.live.entity.response.MusicRespone;
import com.dallalio.live.entity.response.RecommendMusicResponse;
import com.dallalio.live.event.UpdateMusicCollect;
import com.dallalio.live.ui.adapter.MusicCollectAdapter;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.MediaPlayerUtils;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选背景音乐的"发现"页：搜索框、广告图（Music.sliderAd）和一排分类（Music.home）；列表默认是推荐的音乐
 * （Music.recommend），点分类换成该分类的音乐（Music.musicsByCategory），搜索换成搜索结果（Music.search）。
 * 列表行和收藏页一样：点一行试听或停止，"使用"下载后交回录制页，收藏按钮切换收藏。
 */
public class FindMusicFragment extends BaseFragment implements MusicCollectAdapter.onCollectCallback,
        MusicCollectAdapter.onDownLoadFinishCallBack, MusicCollectAdapter.onItemClickListener {

    @BindView(R.id.rlv_discover_music)
    RecyclerView rlvDiscoverMusic;
    @BindView(R.id.refresh_discover_music)
    SmartRefreshLayout refreshDiscoverMusic;

    /**
     * Rows of the current list. A first page clears it and a later page is appended, so its size
     * is the offset of the next page: with 20 rows shown, load more asks from offset 20.
     */
    private final List<MusicRespone> data = new ArrayList<>();
    private MusicCollectAdapter mAdapter;
    /** 当前列表：搜索词不为空时是搜索结果，否则分类 id 不为空时是该分类，都为空时是推荐 */
    private String mKeyword = "";
    private String mCategoryId = "";

    public static FindMusicFragment newInstance() {
        return new FindMusicFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_music;
    }

    @Override
    protected void initView() {
        rlvDiscoverMusic.setLayoutManager(new LinearLayoutManager(mthis));
        // The adapter reports collect, download-finished and row clicks to this fragment, which
        // handles them in the three interface methods below.
        mAdapter = new MusicCollectAdapter(data);
        mAdapter.setOnCollectCallback(this);
        mAdapter.setOnDownLoadFinishCallBack(this);
        mAdapter.setOnItemClickListener(this);
        rlvDiscoverMusic.setAdapter(mAdapter);
    }

    @Override
    protected void initClickListener() {
        refreshDiscoverMusic.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more continues whichever list is current (search, category or recommended)
                // from the number of rows already shown.
                loadMusic(data.size());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMusic(0);
            }
        });
        getView().findViewById(R.id.tv_search_music).setOnClickListener(v -> {
            // The trimmed text becomes the keyword. A blank field leaves mKeyword empty, so the
            // button then reloads the selected category, or the recommended songs when no category
            // is set.
            mKeyword = ((EditText) getView().findViewById(R.id.et_search_music)).getText().toString().trim();
            loadMusic(0);
        });
    }

    @Override
    protected void initData() {
        // When an ad arrives the banner view is made visible and filled; a failure changes nothing
        // on the page.
        AppApiService.getInstance().sliderAd(new HashMap<>(), new NetObserver<BaseResponse<ChooseMusicBannerResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChooseMusicBannerResponse> response) {
                ChooseMusicBannerResponse banner = response.getData();
                ImageView ivBanner = getView().findViewById(R.id.iv_music_banner);
                ivBanner.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRectangleWHDefaultCorner(mthis, banner.getImage(), ivBanner);
                ivBanner.setOnClickListener(v -> {
                    // A tap opens the ad's link through JsToJumpUtil only when the ad has one.
                    if (!TextUtils.isEmpty(banner.getUrl())) {
                        JsToJumpUtil.getInstance().JsTo(banner.getUrl(), mthis, "", false);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        AppApiService.getInstance().musichome(new HashMap<>(), new NetObserver<BaseResponse<List<MusicMoreResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicMoreResponse>> response) {
                LinearLayout categories = getView().findViewById(R.id.ll_music_category);
                // The chips are rebuilt from scratch, so a repeated response does not add
                // duplicates.
                categories.removeAllViews();
                // The first chip carries an empty id. Choosing it clears mCategoryId, which sends
                // loadMusic to the recommended branch.
                addCategory(categories, "", "推荐");
                for (MusicMoreResponse category : response.getData()) {
                    addCategory(categories, category.getId(), category.getTitle());
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        loadMusic(0);
    }

    private void addCategory(LinearLayout categories, String id, String title) {
        TextView chip = new TextView(mthis);
        chip.setText(title);
        chip.setPadding(24, 8, 24, 8);
        // A chip starts highlighted when its id equals the current category, so with no category
        // chosen the empty-id first chip is the lit one.
        chip.setTextColor(getResources().getColor(TextUtils.equals(id, mCategoryId) ? R.color.main_color : R.color.textColor3));
        chip.setOnClickListener(v -> {
            mCategoryId = id;
            // Choosing a category drops the search keyword; otherwise the keyword branch of
            // loadMusic would still take priority.
            mKeyword = "";
            // Every chip is recoloured by comparing it with the tapped view, so exactly one chip
            // stays highlighted.
            for (int i = 0; i < categories.getChildCount(); i++) {
                ((TextView) categories.getChildAt(i)).setTextColor(getResources().getColor(categories.getChildAt(i) == v ? R.color.main_color : R.color.textColor3));
            }
            loadMusic(0);
        });
        categories.addView(chip);
    }

    /**
     * 从 offset 起取当前列表的一页，offset 为 0 时替换列表
     */
    private void loadMusic(final int offset) {
        // The checks below run in order: keyword first, then category, then recommended. All three
        // branches send the same offset.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        if (!TextUtils.isEmpty(mKeyword)) {
            map.put("keyword", mKeyword);
            AppApiService.getInstance().searchMusic(map, new MusicObserver<List<MusicRespone>>(offset) {
                @Override
                List<MusicRespone> list(List<MusicRespone> data) {
                    return data;
                }
            });
        } else if (!TextUtils.isEmpty(mCategoryId)) {
            map.put("category_id", mCategoryId);
            AppApiService.getInstance().musicsByCategory(map, new MusicObserver<List<MusicRespone>>(offset) {
                @Override
                List<MusicRespone> list(List<MusicRespone> data) {
                    return data;
                }
            });
        } else {
            // The recommended endpoint wraps its songs in RecommendMusicResponse, so its list()
            // unwraps them; the other two return the payload as it is.
            AppApiService.getInstance().recommendMusic(map, new MusicObserver<RecommendMusicResponse>(offset) {
                @Override
                List<MusicRespone> list(RecommendMusicResponse data) {
                    return data.getList();
                }
            });
        }
    }

    /** 一页音乐的回调：offset 为 0 时替换列表，否则接在后面；空页表示没有更多 */
    private abstract class MusicObserver<T> extends NetObserver<BaseResponse<T>> {
        /**
         * Offset of the request this observer serves; 0 means replace the rows, anything else
         * means append.
         */
        private final int offset;

        MusicObserver(int offset) {
            super(mthis, false);
            this.offset = offset;
        }

        abstract List<MusicRespone> list(T data);

        @Override
        public void disposable(Disposable d) {
            addCompositeDisposable(d);
        }

        @Override
        public void onSuccess(BaseResponse<T> response) {
            List<MusicRespone> page = list(response.getData());
            if (offset == 0) {
                data.clear();
                // The rows are about to be replaced, so a preview of a row that may disappear is
                // stopped.
                MediaPlayerUtils.getInstance().stopPlayMusic();
                refreshDiscoverMusic.finishRefresh();
                // A fresh list may have further pages, so the no-more-data state left by an
                // earlier list is cleared.
                refreshDiscoverMusic.setNoMoreData(false);
            }
            // Only an empty later page ends paging. An empty first page just leaves the list
            // empty, with load more still open.
            if (page.isEmpty() && offset > 0) {
                refreshDiscoverMusic.finishLoadMoreWithNoMoreData();
            } else {
                refreshDiscoverMusic.finishLoadMore();
            }
            data.addAll(page);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(int code, String msg) {
            // Both spinners are closed because the failed request could have been a refresh or a
            // load more; rows already shown are kept.
            refreshDiscoverMusic.finishRefresh();
            refreshDiscoverMusic.finishLoadMore();
            Toasty.info(mthis, msg).show();
        }
    }

    /**
     * 切换收藏，收藏页随之重新加载
     */
    @Override
    public void onCollectCallBackListener(ImageView mIvCollect, String musicId, int i) {
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", musicId);
        map.put("type", "music");
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                // i is the row position the adapter passed in. That row takes the favourite state
                // returned by the server, and only that row is redrawn.
                mAdapter.getItemPos(i).setIs_collect(response.getData().getStatus());
                mAdapter.notifyItemChanged(i);
                EventBus.getDefault().post(new UpdateMusicCollect("collect_music"));
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /**
     * 没在试听的一行开始试听（只此一行），在试听的停止
     */
    @Override
    public void onItemClickListener(int position, ImageView iv_use) {
        MusicRespone item = mAdapter.getItemPos(position);
        // The tapped row's current flag decides between starting and stopping. Example: row 2 is
        // playing and row 5 is tapped, so row 5 starts and row 2 is cleared; tapping row 5 again
        // stops it and clears every flag.
        boolean play = !item.isPlay();
        if (play) {
            MediaPlayerUtils.getInstance().play(item.getLink());
        } else {
            MediaPlayerUtils.getInstance().stopPlayMusic();
        }
        // Flags are rewritten for every row, so at most one row shows as playing.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setPlay(play && i == position);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 下载好的音乐交回录制页（"music_message"），关掉选音乐的页面
     */
    @Override
    public void onDownLoadFinish(String musicId, String localPath, String link) {
        EventBus.getDefault().post(new MessageEvent("music_message", new MusicEvent(link, localPath, musicId)));
        MyApplication.getInstance().finishAllActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is hidden, the preview is stopped and every play flag is cleared. The
        // mAdapter check covers a hint that arrives before initView has run, which pager fragments
        // can receive.
        if (!isVisibleToUser && mAdapter != null) {
            MediaPlayerUtils.getInstance().stopPlayMusic();
            for (MusicRespone item : data) {
                item.setPlay(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the shared MediaPlayerUtils player when the fragment is destroyed.
        MediaPlayerUtils.getInstance().release();
    }
}
