/*
 * Base screen for a collectable item. Subclasses supply the collect type and the target id, and
 * this class wires up a three-column video grid, a collect toggle and event-bus syncing with the
 * video detail screen. The item click and the collect button are bound in initListener. The toggle
 * posts target_id and type, then shows whatever state the server returns. The string from listType
 * ties this list to VideoDetailActivity, so counts changed there can be written back here.
 */
package com.dallalio.live.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.ChangeState;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.ui.adapter.ProductionAdapter;
import com.dallalio.live.utils.Toasty;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 能收藏的一样东西（音乐、地点）的页面：标题、一行说明和收藏按钮（Collection.add，type 为 getCollectType()，
 * 再点取消），下面是用到它的视频（三列封面），点封面进视频详情。子类读出它的信息后调 showTarget。
 */
public abstract class CollectTargetActivity extends BaseListActivity<VideoInfo> implements IEventBus {

    /**
     * Assigned in initListener. Both showTarget and the collect callback write to it, so
     * showTarget only works after initListener has run.
     */
    private TextView tvCollect;

    /** Collection.add 的 type */
    protected abstract String getCollectType();

    /** 它的 id（Collection.add 的 target_id） */
    protected abstract String getTargetId();

    /** 收藏状态变了 */
    protected void onCollectChanged() {
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_collect_target;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_target_video;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected BaseQuickAdapter<VideoInfo, BaseViewHolder> createAdapter() {
        return new ProductionAdapter();
    }

    /**
     * Key that identifies this list to VideoDetailActivity, built by concatenating type and id;
     * for example, type "a" with id "12" gives "a12". The item click and onEvent both use it, so
     * they must keep producing the same string.
     */
    private String listType() {
        return getCollectType() + getTargetId();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                VideoDetailActivity.start(mthis, mAdapter.getItem(position).getId(), position, listType()));
        tvCollect = findViewById(R.id.tv_target_collect);
        tvCollect.setOnClickListener(v -> collect());
    }

    /** 标题、说明和是否已收藏 */
    protected void showTarget(String title, String summary, boolean collected) {
        ((TextView) findViewById(R.id.tv_target_title)).setText(title);
        ((TextView) findViewById(R.id.tv_target_summary)).setText(summary);
        tvCollect.setText(collected ? "已收藏" : "收藏");
    }

    private void collect() {
        // When checkLogin returns false, the tap ends without sending a request.
        if (!checkLogin()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", getTargetId());
        map.put("type", getCollectType());
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                // Only status 1 counts as collected; any other value shows the plain 收藏 label.
                tvCollect.setText(response.getData().getStatus() == 1 ? "已收藏" : "收藏");
                Toasty.info(mthis, response.getMsg()).show();
                onCollectChanged();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /** The video screen changed a count of one of these videos. */
    @Subscribe
    public void onEvent(BaseEvent event) {
        // syncListItem decides whether the event belongs to this list and updates the matching
        // items. The whole list is redrawn only when it reports a change.
        if (VideoDetailActivity.syncListItem(event, listType(), mAdapter.getData())) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
