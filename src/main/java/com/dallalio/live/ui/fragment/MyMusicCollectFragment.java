/*
 * Shows the user's collected music as a refreshable, paged list; a row tap toggles playback
 * through MediaPlayerUtils and a go button opens the track's detail screen. The refresh and
 * load-more handlers set offset before each loadData call, and offset decides whether a reply
 * replaces or extends data, which the adapter shows. musicId tracks the one playing row and is
 * passed to the adapter so it can mark that row; a RefreshEvent clears it. initClickListener uses
 * the adapter made in initView, so initView has to run first.
 */
package com.dallalio.live.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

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
import com.dallalio.live.callback.DataCallback;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.MusicRespone;
import com.dallalio.live.event.RefreshEvent;
import com.dallalio.live.ui.activity.MusicDetailActivity;
import com.dallalio.live.ui.adapter.MyMusicCollectAdapter;
import com.dallalio.live.utils.MediaPlayerUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyMusicCollectFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MyMusicCollectAdapter musicCollectAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Zero means a fresh first page; any other value is the row count already loaded and asks for
     * the rows after it.
     */
    private int offset = 0;
    private List<MusicRespone> data = new ArrayList<>();

    /**
     * Id of the track started from this list, or an empty string when none is playing.
     */
    private String musicId = "";

    public MyMusicCollectFragment() {
    }

    public static MyMusicCollectFragment newInstance() {
        MyMusicCollectFragment fragment = new MyMusicCollectFragment();
        return fragment;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        musicCollectAdapter = new MyMusicCollectAdapter(data);
        mRecyclerView.setAdapter(musicCollectAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("type", "music");
        AppApiService.getInstance().ownListMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> baseResponse) {
                // This local list shadows the field, so the field is reached through
                // MyMusicCollectFragment.this.
                List<MusicRespone> data = baseResponse.getData();
                if (data.size() > 0) {
                    // With offset above zero the page is appended. At zero it replaces the list
                    // and clears the no-more-data state left by earlier paging.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        loadService.showSuccess();
                    } else {
                        MyMusicCollectFragment.this.data.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    MyMusicCollectFragment.this.data.addAll(data);
                    musicCollectAdapter.notifyDataSetChanged();
                } else if (offset == 0) {
                    MyMusicCollectFragment.this.data.clear();
                    musicCollectAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefresh();
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    loadService.showSuccess();
                }
            }

            @Override
            public void onError(int code,String msg) {
                // The views may be gone when the reply arrives, so both are null-checked before
                // use.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 gets its own DataCallback page; every other code shows the generic
                // error page.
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

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more continues from the rows already held, so with 15 rows loaded the next
                // request carries offset 15.
                offset = data.size();
                loadData();
            }
        });
        musicCollectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MusicRespone item = musicCollectAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.ll_min:
                case R.id.rl_right:
                    // Tapping the playing row stops playback and clears musicId. Tapping any other
                    // row starts its link and records its id.
                    if (item.getMusic_id().equals(musicId)) {
                        musicId = "";
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                    } else {
                        MediaPlayerUtils.getInstance().play(item.getLink());
                        musicId = item.getMusic_id();
                    }
                    // The adapter uses this id to draw which row is playing, so it is updated on
                    // every toggle before the redraw.
                    musicCollectAdapter.setplayMusicId(musicId);
                    musicCollectAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_go:
                    Intent intent = new Intent(mthis, MusicDetailActivity.class);
                    intent.putExtra("music_id", item.getMusic_id());
                    startActivity(intent);
                    break;
            }
        });
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof RefreshEvent) {
            // Only the playing mark is cleared here; the player itself is not called.
            musicId = "";
            musicCollectAdapter.setplayMusicId(musicId);
            musicCollectAdapter.notifyDataSetChanged();
        }
    }
}
