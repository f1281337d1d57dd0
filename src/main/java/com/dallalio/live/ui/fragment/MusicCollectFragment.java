/*
 * Shows the user's collected music as a paged list, plays a tapped track through the shared
 * MediaPlayerUtils player, and lets a row be uncollected. initView builds the list, adapter and
 * callbacks. loadData then fetches the next page, using the adapter's item count as the offset, so
 * initView has to run first. Adapter callbacks route back here: collect taps post a collect
 * request and drop the row, item taps toggle playback, and a finished download is posted on the
 * event bus before all activities are finished. Hiding the page clears and reloads the list and
 * releases the player.
 */
package com.dallalio.live.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.ChangeState;
import com.dallalio.live.entity.response.MusicRespone;
import com.dallalio.live.event.UpdateMusicCollect;
import com.dallalio.live.ui.adapter.MusicCollectAdapter;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.utils.MediaPlayerUtils;
import com.dallalio.live.view.ViewWidthWrapper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicCollectFragment extends BaseFragment implements IEventBus, MusicCollectAdapter.onCollectCallback, MusicCollectAdapter.onDownLoadFinishCallBack, MusicCollectAdapter.onItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Built over the same list as data, so edits to data show once notify is called.
     */
    private MusicCollectAdapter musicCollectAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Null until initView runs. It is shared with the adapter and edited in place by loadData,
     * changePlayState and the visibility handler.
     */
    private List<MusicRespone> data;
    /**
     * Set once initView has created data and the adapter. setUserVisibleHint can be called before
     * views exist, and this flag keeps it from touching a null list.
     */
    private boolean isShow = false;

    public MusicCollectFragment() {
    }

    public static MusicCollectFragment newInstance(MediaPlayer mediaPlayer) {
        MusicCollectFragment fragment = new MusicCollectFragment();
        return fragment;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_collect;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(mthis);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        data = new ArrayList<>();
        musicCollectAdapter = new MusicCollectAdapter(data);
        musicCollectAdapter.setOnCollectCallback(this);
        musicCollectAdapter.setOnDownLoadFinishCallBack(this);
        musicCollectAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(musicCollectAdapter);
        isShow = true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // The offset is the row count already shown, so each call asks for the page after the rows
        // on screen; with 20 rows shown the request carries offset 20.
        map.put("offset", musicCollectAdapter.getItemCount());
        map.put("type", "music");
        AppApiService.getInstance().ownListMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> baseResponse) {
                // A non-empty page is appended and clears any earlier no-more-data state, so load
                // more stays enabled.
                if (baseResponse.getData().size() > 0) {
                    data.addAll(baseResponse.getData());
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    loadService.showSuccess();
                } else if (data.size() == 0) {
                    mRefreshLayout.finishRefresh();
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                musicCollectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code,String msg) {
                // Both spinners are stopped as failed because the call may have come from either
                // gesture. The error page only replaces the list when there are no rows to keep on
                // screen.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                if (data.isEmpty()) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }


    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more goes through initData to loadData, which reads its offset from the
                // current row count.
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * A "collect_music" flag runs initView again and reloads. That builds a new list and adapter,
     * so the list starts over from its first rows.
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof UpdateMusicCollect) {
            if (TextUtils.equals(((UpdateMusicCollect) event).getFlag(), "collect_music")) {
                initView();
                initData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (isShow) {
                // The list is cleared before the reload, and the player is released so a track
                // does not keep playing after the page is hidden.
                data.clear();
                musicCollectAdapter.notifyDataSetChanged();
                initData();
                MediaPlayerUtils.getInstance().release();
            }
        }
    }

    @Override
    public void onCollectCallBackListener(ImageView mIvCollect, String musicId, int i) {
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", musicId);
        map.put("type", "music");
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> baseResponse) {
                loadService.showSuccess();
                if (baseResponse.getData().getStatus() == 1) {
                    mIvCollect.setImageResource(R.mipmap.collection_btn_select);
                } else {
                    mIvCollect.setImageResource(R.mipmap.comment_unfocus);
                }
                musicCollectAdapter.removeIndex(i);
                if (musicCollectAdapter.getItemCount() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code,String msg) {
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    public void onDownLoadFinish(String musicId, String localPath, String link) {
        // Hands the link, local path and id to bus subscribers under the "music_message" key, then
        // asks the application to finish all its activities.
        EventBus.getDefault().post(new MessageEvent("music_message", new MusicEvent(link, localPath, musicId)));
        MyApplication.getInstance().finishAllActivity();
    }

    @Override
    public void onItemClickListener(int position, ImageView iv_use) {
        MusicRespone item = musicCollectAdapter.getItemPos(position);
        if (!item.isPlay()) {
            MediaPlayerUtils.getInstance().play(item.getLink());
            changePlayState(data, item.getIs_collect(), true, position);
            musicCollectAdapter.notifyDataSetChanged();
        } else {
            MediaPlayerUtils.getInstance().stopPlayMusic();
            item.setPlay(false);
            if (iv_use.isShown()) {
                iv_use.setVisibility(View.VISIBLE);
                ObjectAnimator closeAnimator = ObjectAnimator.ofInt(new ViewWidthWrapper(iv_use), "width",
                        DimensUtil.dp2px(mthis, 0));
                closeAnimator.setDuration(300);
                closeAnimator.start();
                // Hides the view once the width animation ends, so the button is not left laid out
                // at zero width.
                closeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        iv_use.setVisibility(View.GONE);
                    }
                });
            }
            musicCollectAdapter.notifyDataSetChanged();
        }
    }

    private void changePlayState(List<MusicRespone> data, int isCollect, boolean play, int position) {
        // Every row other than position gets the opposite of play, and the row at position gets
        // play. With play true and position 2 in four rows, the flags become false, false, true,
        // false.
        for (int i = 0; i < data.size(); i++) {
            if (i != position) {
                data.get(i).setPlay(!play);
            } else {
                data.get(i).setPlay(play);
            }
        }
    }
}
