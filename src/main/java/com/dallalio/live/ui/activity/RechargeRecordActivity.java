/*
 * Shows one paged list holding either membership purchase records or recharge records, picked once
 * from the intent's "type" extra. initView sets the isBuy flag before calling super.initView, so
 * the title, the request and the observer all follow one mode. request picks the endpoint, and
 * recordObserver turns either typed reply into a List<Object> for the shared adapter. The
 * adapter's convert tells rows apart by their runtime class, not by the flag.
 */
package com.dallalio.live.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.BuyRecordResponse;
import com.dallalio.live.entity.response.RechargeResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 记录列表。Intent：type=recharge 充值记录（Recharge.getOrders，我的钱包），
 * type=buy 会员购买记录（Vip.order，会员中心）
 */
public class RechargeRecordActivity extends BaseListActivity<Object> {

    /**
     * Stays false unless the extra is exactly "buy", so a missing or unknown type shows recharge
     * records.
     */
    private boolean isBuy;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_recharge_record;
    }

    @Override
    protected String getTitleText() {
        return isBuy ? "购买记录" : "充值记录";
    }

    @Override
    protected void initView() {
        // Set before super.initView() so any base-class setup that reads getTitleText or request
        // already sees the mode; an absent extra is null, which "buy".equals treats as false.
        isBuy = "buy".equals(getIntent().getStringExtra("type"));
        super.initView();
    }

    @Override
    protected BaseQuickAdapter<Object, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_record) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // The row type comes from the item's class; anything that is not a
                // BuyRecordResponse is cast to RechargeResponse, so only these two types may reach
                // this list.
                if (item instanceof BuyRecordResponse) {
                    BuyRecordResponse buy = (BuyRecordResponse) item;
                    helper.setText(R.id.tv_record_title, buy.getTitle());
                    helper.setText(R.id.tv_record_time, buy.getCreate_time());
                    helper.setText(R.id.tv_record_amount, buy.getPrice());
                } else {
                    RechargeResponse recharge = (RechargeResponse) item;
                    // The title is built from the bean count; the amount below gets a "¥" prefix,
                    // so money "6" shows as "¥6".
                    helper.setText(R.id.tv_record_title, "充值 " + recharge.getBean_num());
                    helper.setText(R.id.tv_record_time, recharge.getCreate_time());
                    helper.setText(R.id.tv_record_amount, "¥" + recharge.getMoney());
                }
            }
        };
    }

    @Override
    protected void request(Map<String, Object> map) {
        if (isBuy) {
            AppApiService.getInstance().buyRecord(map, recordObserver());
        } else {
            AppApiService.getInstance().getOrders(map, recordObserver());
        }
    }

    /** 两种记录共用一个列表，取出的数据转成 List<Object> */
    private <E> ListObserver<BaseResponse<List<E>>> recordObserver() {
        // The type parameter E lets one observer serve both the BuyRecordResponse and
        // RechargeResponse replies.
        return new ListObserver<BaseResponse<List<E>>>() {
            @Override
            protected List<Object> getList(BaseResponse<List<E>> response) {
                // Null data is passed on as null; otherwise the elements are copied into a new
                // ArrayList, which widens List<E> to List<Object>.
                return response.getData() == null ? null : new ArrayList<>(response.getData());
            }
        };
    }
}
