package com.dallalio.live.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.BeanCommentResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收益明细（我的钱包-收益）：今日和累计收益，下面是这一类收益的明细（Millet.logs）。
 * Intent：type 收益类型 live/video/other，todayIncome 今日收益，countIncome 累计收益
 */
public class BeanCommonActivity extends BaseActivity {

    private String type;
    private BaseQuickAdapter<BeanCommentResponse, BaseViewHolder> mAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_bean_common;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.rv_bean_common);
    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getStringExtra("type");
        if (TextUtils.equals(type, "live")) {
            setUpBackToolbar("直播收益");
        } else if (TextUtils.equals(type, "video")) {
            setUpBackToolbar("视频收益");
        } else {
            setUpBackToolbar("其他收益");
        }
        TextView tvToday = findViewById(R.id.tv_today_income);
        TextView tvCount = findViewById(R.id.tv_count_income);
        tvToday.setText("今日收益\n" + getIntent().getStringExtra("todayIncome"));
        tvCount.setText("累计收益\n" + getIntent().getStringExtra("countIncome"));

        RecyclerView recyclerView = findViewById(R.id.rv_bean_common);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<BeanCommentResponse, BaseViewHolder>(R.layout.item_record) {
            @Override
            protected void convert(BaseViewHolder helper, BeanCommentResponse item) {
                helper.setText(R.id.tv_record_title, item.getTitle());
                helper.setText(R.id.tv_record_time, item.getCreate_time());
                helper.setText(R.id.tv_record_amount, "+" + item.getMillet());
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
        map.put("type", type);
        map.put("offset", 0);
        AppApiService.getInstance().milletLogs(map, new NetObserver<BaseResponse<List<BeanCommentResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<BeanCommentResponse>> response) {
                List<BeanCommentResponse> list = response.getData();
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
