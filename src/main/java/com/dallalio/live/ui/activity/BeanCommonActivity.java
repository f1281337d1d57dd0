/*
 * A list page built on BaseListActivity. The type extra picks the title and is sent with each page
 * request to milletLogs. Each row shows a log's title, time and amount with a plus sign. The two
 * income totals come from intent extras as given, not from the server.
 */
package com.dallalio.live.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.base.BaseListActivity;
import com.dallalio.live.entity.response.BeanCommentResponse;

import java.util.Map;

/**
 * 收益明细（我的钱包-收益）：今日和累计收益，下面是这一类收益的明细（Millet.logs）。
 * Intent：type 收益类型 live/video/other，todayIncome 今日收益，countIncome 累计收益
 */
public class BeanCommonActivity extends BaseListActivity<BeanCommentResponse> {

    private String type;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_bean_common;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_bean_common;
    }

    @Override
    protected String getTitleText() {
        // Anything other than live or video, null included, falls through to the other-income
        // title.
        if (TextUtils.equals(type, "live")) {
            return "直播收益";
        } else if (TextUtils.equals(type, "video")) {
            return "视频收益";
        }
        return "其他收益";
    }

    @Override
    protected void initView() {
        // Read ahead of super.initView, so type is already set whenever the base class's setup
        // calls getTitleText or request.
        type = getIntent().getStringExtra("type");
        super.initView();
        TextView tvToday = findViewById(R.id.tv_today_income);
        TextView tvCount = findViewById(R.id.tv_count_income);
        // A missing extra shows as the text null, e.g. 今日收益\nnull.
        tvToday.setText("今日收益\n" + getIntent().getStringExtra("todayIncome"));
        tvCount.setText("累计收益\n" + getIntent().getStringExtra("countIncome"));
    }

    @Override
    protected BaseQuickAdapter<BeanCommentResponse, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<BeanCommentResponse, BaseViewHolder>(R.layout.item_record) {
            @Override
            protected void convert(BaseViewHolder helper, BeanCommentResponse item) {
                helper.setText(R.id.tv_record_title, item.getTitle());
                helper.setText(R.id.tv_record_time, item.getCreate_time());
                // The plus sign is prepended to the item's millet value, e.g. 12 shows as +12.
                helper.setText(R.id.tv_record_amount, "+" + item.getMillet());
            }
        };
    }

    @Override
    protected void request(Map<String, Object> map) {
        map.put("type", type);
        AppApiService.getInstance().milletLogs(map, listObserver());
    }
}
