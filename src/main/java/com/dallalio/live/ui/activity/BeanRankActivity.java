/*
 * Loads one contribution list and shows each entry's avatar, nickname, contribution and rank. The
 * load service switches between the list, the empty view and the error view. initData calls
 * loadData, which uses the userId extra when the page is opened with flag fromlive and the
 * signed-in user otherwise. The result replaces the adapter data wholesale.
 */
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
import com.dallalio.live.entity.response.BeanRankResponse;
import com.dallalio.live.utils.GlideUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 贡献榜（User.getContrRank）：给这个用户送礼最多的人。
 * 从直播间进入时 Intent 带 flag=fromlive 和 userId（主播 id），否则看自己的榜
 */
public class BeanRankActivity extends BaseActivity {

    private BaseQuickAdapter<BeanRankResponse.ListBean, BaseViewHolder> mAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_bean_rank;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.rv_bean_rank);
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("贡献榜");
        RecyclerView recyclerView = findViewById(R.id.rv_bean_rank);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<BeanRankResponse.ListBean, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, BeanRankResponse.ListBean item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_msg_avatar));
                helper.setText(R.id.tv_msg_name, item.getNickname());
                helper.setText(R.id.tv_msg_content, "贡献 " + item.getBean());
                // The rank is worked out by indexOf on each bind, e.g. the third item in the list
                // shows 第3名.
                helper.setText(R.id.tv_msg_time, "第" + (getData().indexOf(item) + 1) + "名");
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
        // The constant comes first, so a missing flag extra gives false rather than an exception;
        // only fromlive selects the host id from the userId extra.
        if ("fromlive".equals(getIntent().getStringExtra("flag"))) {
            map.put("user_id", getIntent().getStringExtra("userId"));
        } else {
            map.put("user_id", getUserID());
        }
        AppApiService.getInstance().getContrRank(map, new NetObserver<BaseResponse<BeanRankResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BeanRankResponse> response) {
                // A null data becomes a null list. setNewData is given it either way, and then an
                // empty or null list switches to the empty view.
                List<BeanRankResponse.ListBean> list = response.getData() == null ? null : response.getData().getList();
                mAdapter.setNewData(list);
                if (list == null || list.isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Any failure, whatever its code, shows the error view; the adapter keeps its
                // previous data.
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }
}
