package com.dallalio.live.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.LiveNewLeadResponse;
import com.dallalio.live.utils.FastClickUtil;
import com.dallalio.live.utils.GlideUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播头条（直播页轮播文章条进入）：Article.getArticleList 的第一页，点文章按它的 jump 打开。
 */
public class LiveLeadNewsActivity extends BaseActivity {

    private BaseQuickAdapter<LiveNewLeadResponse, BaseViewHolder> mAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_live_lead_news;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.rv_lead_news);
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("直播头条");
        RecyclerView recyclerView = findViewById(R.id.rv_lead_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<LiveNewLeadResponse, BaseViewHolder>(R.layout.item_live_lead_news) {
            @Override
            protected void convert(BaseViewHolder helper, LiveNewLeadResponse item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_subtitle, item.getSubtitle());
                ImageView ivCover = helper.getView(R.id.iv_cover);
                // 没有封面时只显示标题和副标题
                if (TextUtils.isEmpty(item.getImage())) {
                    ivCover.setVisibility(View.GONE);
                } else {
                    ivCover.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext, item.getImage(), ivCover, 2);
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            LiveNewLeadResponse item = mAdapter.getItem(position);
            if (item != null && !TextUtils.isEmpty(item.getJump())) {
                JsToJumpUtil.getInstance().JsTo(item.getJump(), mthis, "", false);
            }
        });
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
        AppApiService.getInstance().getArticleList(map, new NetObserver<BaseResponse<List<LiveNewLeadResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveNewLeadResponse>> response) {
                List<LiveNewLeadResponse> list = response.getData();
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
