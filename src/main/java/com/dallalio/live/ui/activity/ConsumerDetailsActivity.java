/*
 * Shows a paged list of spending records, each row with a title, a time and an amount. The base
 * list activity supplies the request parameters in the map, and the list that getList extracts
 * from each response is handed back to it through ListObserver.
 */
package com.dallalio.live.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.ConsumerDetails;

import java.util.List;
import java.util.Map;

/**
 * 消费明细（我的钱包-充值，Millet.consumerDetails）
 */
public class ConsumerDetailsActivity extends BaseListActivity<ConsumerDetails.DataBean> {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_consumer_details;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_consumer_details;
    }

    @Override
    protected String getTitleText() {
        return "消费明细";
    }

    @Override
    protected BaseQuickAdapter<ConsumerDetails.DataBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<ConsumerDetails.DataBean, BaseViewHolder>(R.layout.item_record) {
            @Override
            protected void convert(BaseViewHolder helper, ConsumerDetails.DataBean item) {
                helper.setText(R.id.tv_record_title, item.getTitle());
                helper.setText(R.id.tv_record_time, item.getCreate_time());
                // The amount is shown as spending by prefixing a minus sign, so a bean value of 50
                // appears as -50.
                helper.setText(R.id.tv_record_amount, "-" + item.getBean());
            }
        };
    }

    @Override
    protected void request(Map<String, Object> map) {
        AppApiService.getInstance().consumerDetails(map, new ListObserver<ConsumerDetails>() {
            @Override
            protected List<ConsumerDetails.DataBean> getList(ConsumerDetails response) {
                // The response's data field is the row list for the requested page.
                return response.getData();
            }
        });
    }
}
