/*
 * Shows the user's videos as one list, with local upload records (clist, read from
 * HttpUploadManager) placed ahead of server-published videos (list, fetched page by page by
 * offset). SmartRefreshLayout drives loadData: pull to refresh resets offset to 0, and load more
 * sets it to the number of server rows. EventBus events keep the list current. A change in local
 * uploads reloads both sources, a progress event redraws the uploading row, and a removal event
 * drops a row and updates the empty state. loadService switches between the empty view and the
 * content.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.event.UploadVideoEvent;
import com.dallalio.live.ui.adapter.UploadVideoAdapter;
import com.dallalio.live.utils.Toasty;
import com.dallalio.videoupload.event.MyLoadUIChangedEvent;
import com.dallalio.videoupload.event.VideoUpProgressChangeEvent;
import com.dallalio.videoupload.uploadmodule.HttpUploadManager;
import com.dallalio.videoupload.uploadmodule.VideoUpload;
import com.dallalio.videoupload.uploadmodule.VideoUploadController;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyUpLoadVideoActivity extends BaseActivity implements IEventBus {

    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private UploadVideoAdapter uploadVideoAdapter;
    /**
     * Server rows from every page loaded so far. It is created in initView and never reassigned,
     * so its size can serve as the next page offset.
     */
    private List<VideoInfo> list;//上传成功的
    /**
     * Local records come before server rows in the adapter. An adapter position p at or beyond
     * clist.size() maps to list index p - clist.size().
     */
    private List<VideoUpload> clist;//缓存的数据

    /**
     * Names the refresh layout as the view that loadService's empty and success states apply to.
     */
    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false, 0.3f).navigationBarColor(R.color.black).init();
    }

    private LinearLayoutManager layoutManager;

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getResources().getString(R.string.title_myupload));
        list = new ArrayList<>();
        // 初始化
        HttpUploadManager.getInstance().startserver(this);

        // Local records are read once here, after the upload manager is started, and read again on
        // every MyLoadUIChangedEvent.
        clist = HttpUploadManager.getInstance().selsectAllVideo();
        RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        uploadVideoAdapter = new UploadVideoAdapter(recycledViewPool, this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(uploadVideoAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // With no item animator, the frequent notifyItemChanged calls from upload progress rebind
        // the row in place without the default change animation.
        recyclerView.setItemAnimator(null);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.color.divide_thin_line));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // At this point the adapter holds the local records and an empty server list; server rows
        // arrive when initData calls loadData.
        uploadVideoAdapter.setData(list, clist);
        uploadVideoAdapter.notifyDataSetChanged();
    }


    /**
     * EventBus picks among the three Event overloads by parameter type, and each runs on the main
     * thread. This one handles a change in local uploads: it rereads clist, restarts paging at 0,
     * reloads, then posts AddVideoEvevt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MyLoadUIChangedEvent event) {
        clist = HttpUploadManager.getInstance().selsectAllVideo();
        offset = 0;
        loadData();
        EventBus.getDefault().post(new AddVideoEvevt());
    }

    /**
     * Uses the controller's upload position as the adapter position. The bounds check skips a
     * position at or past the current item count, so no out-of-range row is notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoUpProgressChangeEvent event) {
        if (uploadVideoAdapter.getItemCount() > VideoUploadController.getInsatance().getUploadPosition()) {
            uploadVideoAdapter.notifyItemChanged(VideoUploadController.getInsatance().getUploadPosition());
        }
    }

    /**
     * A position of -1 means there is no row to remove. Example with 2 local records: position 5
     * removes list index 3, while positions 0 and 1 only notify the adapter. The closing range
     * change rebinds every row so the items after the removed one pick up their new positions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UploadVideoEvent event) {
        if (event.position != -1) {
            uploadVideoAdapter.notifyItemRemoved(event.position);
        }
        // A null clist is replaced with an empty list so that the size checks below can run.
        if (clist == null) {
            clist = new ArrayList<>();
        }
        if (event.position != -1 && event.position >= clist.size()) {
            list.remove(event.position - clist.size());
        }
        if (list.size() == 0 && clist.size() == 0) {
            loadService.showCallback(EmptyCallback.class);
        }
        uploadVideoAdapter.notifyItemRangeChanged(0, clist.size() + list.size());

    }


    @Override
    protected void initData() {
        super.initData();

        loadData();
    }

    /**
     * The server offset for the next request: 0 for the first page, list.size() for load more.
     */
    protected int offset = 0;

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts at the number of server rows already shown. For example,
                // 20 server rows gives offset 20.
                offset = list.size();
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
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        // Captures the offset this request was sent with, so onSuccess can drop a reply made stale
        // by a later refresh or load more. Example: a load more sent at offset 20 whose reply
        // arrives after a refresh has set offset to 0 is discarded.
        final int requestOffset = offset;
        AppApiService.getInstance().userPublishFilm(map, new NetObserver<BaseResponse<List<VideoInfo>>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String message) {
                // Both indicators are stopped, since the failed request may have come from either
                // gesture.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                Toasty.info(MyUpLoadVideoActivity.this, "数据读取失败").show();
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> infoBaseResponse) {
                if (requestOffset != offset) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                List<VideoInfo> data = infoBaseResponse.getData();
                // First page with no local records and a null data list shows the empty state. The
                // branches below can still change what is shown.
                if (clist.size() == 0 && data == null && offset == 0) {
                    loadService.showCallback(EmptyCallback.class);
                }
                if (data != null && data.size() > 0) {
                    // On the first page, the server rows are replaced, content is shown, load more
                    // is re-enabled after any earlier no-more-data state, and the refresh spinner
                    // stops. Later pages only stop the load-more spinner.
                    if (offset == 0) {
                        list.clear();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    // Appends the page, so list.size() becomes the next load-more offset.
                    list.addAll(infoBaseResponse.getData());
                    uploadVideoAdapter.setData(list, clist);
                } else {
                    // An empty or null page. At offset 0 the server rows are cleared and the
                    // adapter gets null for them, and content is shown only if local records
                    // exist. At a later offset, load more is marked as exhausted.
                    if (offset == 0) {
                        list.clear();
                        uploadVideoAdapter.setData(null, clist);
                        mRefreshLayout.finishRefresh();
                        if (clist.size() > 0) {
                            loadService.showSuccess();
                        } else {
                            loadService.showCallback(EmptyCallback.class);
                        }

                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    uploadVideoAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Returns true so this screen uses the base activity's loadService, which loadData and the
     * removal event rely on for the empty and success states.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_uploadvideo;
    }
}
