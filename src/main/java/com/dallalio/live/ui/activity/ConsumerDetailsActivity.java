package com.dallalio.live.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.ConsumerDetails;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消费明细（我的钱包-充值，Millet.consumerDetails）
 */
public class ConsumerDetailsActivity extends BaseActivity {

    private BaseQuickAdapter<ConsumerDetails.DataBean, BaseViewHolder> mAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_consumer_details;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.rv_consumer_details);
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("消费明细");
        RecyclerView recyclerView = findViewById(R.id.rv_consumer_details);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<ConsumerDetails.DataBean, BaseViewHolder>(R.layout.item_record) {
            @Override
            protected void convert(BaseViewHolder helper, ConsumerDetails.DataBean item) {
                helper.setText(R.id.tv_record_title, item.getTitle());
                helper.setText(R.id.tv_record_time, item.getCreate_time());
                helper.setText(R.id.tv_record_amount, "-" + item.getBean());
            }
        };
        recyclerView.setAdapter(mAdapter);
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
        map.put("offset", 0);
        AppApiService.getInstance().consumerDetails(map, new NetObserver<ConsumerDetails>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ConsumerDetails response) {
                List<ConsumerDetails.DataBean> list = response.getData();
                mAdapter.setNewData(list);
                if (list == null || list.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }
}
