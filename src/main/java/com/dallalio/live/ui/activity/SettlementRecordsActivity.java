/*
 * Loads settlement records once into a list shared with SettlementRecordsAdapter, with a sticky
 * header decoration over the RecyclerView. The load service wraps only the RecyclerView, so the
 * empty and error states cover just the list area. On each load, loadData clears and refills the
 * list, then notifies the adapter and invalidates the cached headers. Finally it shows the empty,
 * success or error state.
 */
package com.dallalio.live.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.FlowLogInfo;
import com.dallalio.live.entity.response.MilletFlowLogInfo;
import com.dallalio.live.ui.adapter.SettlementRecordsAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 结算记录（我的钱包-收益，Millet.getFlowLogs）：按月分组，月份头部显示当月合计
 */
public class SettlementRecordsActivity extends BaseActivity {

    /**
     * The adapter keeps this same instance, so it is cleared and refilled, never replaced.
     */
    private final List<FlowLogInfo> mList = new ArrayList<>();
    private SettlementRecordsAdapter mAdapter;
    private StickyRecyclerHeadersDecoration mHeadersDecoration;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_settlement_records;
    }

    /**
     * Turns on the load service so loadData can switch between the success, empty and error views.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        // The RecyclerView is the area that the state views replace.
        return findViewById(R.id.rv_settlement_records);
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("结算记录");
        RecyclerView recyclerView = findViewById(R.id.rv_settlement_records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SettlementRecordsAdapter(this, mList);
        recyclerView.setAdapter(mAdapter);
        // The decoration reads header data from the adapter and caches header views, which is why
        // loadData invalidates them.
        mHeadersDecoration = new StickyRecyclerHeadersDecoration(mAdapter);
        recyclerView.addItemDecoration(mHeadersDecoration);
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
        // The offset is always 0, so only the first page is requested and there is no paging.
        map.put("offset", 0);
        AppApiService.getInstance().getFlowLogs(map, new NetObserver<MilletFlowLogInfo>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(MilletFlowLogInfo response) {
                // Clearing first makes a reload replace the rows instead of appending to them.
                mList.clear();
                if (response.getData() != null) {
                    mList.addAll(response.getData());
                }
                mAdapter.notifyDataSetChanged();
                // Without this, cached headers from the previous data could show the wrong month
                // totals.
                mHeadersDecoration.invalidateHeaders();
                // A null or empty reply shows the empty view.
                if (mList.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error the list keeps its previous rows under the error view.
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }
}
