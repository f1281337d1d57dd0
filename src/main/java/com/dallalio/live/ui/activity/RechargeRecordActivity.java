package com.dallalio.live.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.BuyRecordResponse;
import com.dallalio.live.entity.response.RechargeResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记录列表。Intent：type=recharge 充值记录（Recharge.getOrders，我的钱包），
 * type=buy 会员购买记录（Vip.order，会员中心）
 */
public class RechargeRecordActivity extends BaseActivity {

    private boolean isBuy;
    private RecyclerView mRecyclerView;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.rv_recharge_record);
    }

    @Override
    protected void initView() {
        super.initView();
        isBuy = "buy".equals(getIntent().getStringExtra("type"));
        setUpBackToolbar(isBuy ? "购买记录" : "充值记录");
        mRecyclerView = findViewById(R.id.rv_recharge_record);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (isBuy) {
            loadBuyRecord();
        } else {
            loadRechargeRecord();
        }
    }

    private void loadRechargeRecord() {
        BaseQuickAdapter<RechargeResponse, BaseViewHolder> adapter = new BaseQuickAdapter<RechargeResponse, BaseViewHolder>(R.layout.item_record) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeResponse item) {
                helper.setText(R.id.tv_record_title, "充值 " + item.getBean_num());
                helper.setText(R.id.tv_record_time, item.getCreate_time());
                helper.setText(R.id.tv_record_amount, "¥" + item.getMoney());
            }
        };
        mRecyclerView.setAdapter(adapter);
        Map<String, Object> map = new HashMap<>();
        map.put("offset", 0);
        AppApiService.getInstance().getOrders(map, new NetObserver<BaseResponse<List<RechargeResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<RechargeResponse>> response) {
                adapter.setNewData(response.getData());
                showResult(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    private void loadBuyRecord() {
        BaseQuickAdapter<BuyRecordResponse, BaseViewHolder> adapter = new BaseQuickAdapter<BuyRecordResponse, BaseViewHolder>(R.layout.item_record) {
            @Override
            protected void convert(BaseViewHolder helper, BuyRecordResponse item) {
                helper.setText(R.id.tv_record_title, item.getTitle());
                helper.setText(R.id.tv_record_time, item.getCreate_time());
                helper.setText(R.id.tv_record_amount, item.getPrice());
            }
        };
        mRecyclerView.setAdapter(adapter);
        Map<String, Object> map = new HashMap<>();
        map.put("offset", 0);
        AppApiService.getInstance().buyRecord(map, new NetObserver<BaseResponse<List<BuyRecordResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<BuyRecordResponse>> response) {
                adapter.setNewData(response.getData());
                showResult(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    private void showResult(List<?> list) {
        if (list == null || list.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
    }
}
