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
import com.dallalio.live.entity.response.GuardListInfo;
import com.dallalio.live.utils.GlideUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的守护（侧滑菜单）：守护我的人，Guard.getGuardList（anchor_uid 为自己）的第一页。
 */
public class MyGuardActivity extends BaseActivity {

    private BaseQuickAdapter<GuardListInfo.DataBean, BaseViewHolder> mAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_guard;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.rv_my_guard);
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("我的守护");
        RecyclerView recyclerView = findViewById(R.id.rv_my_guard);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<GuardListInfo.DataBean, BaseViewHolder>(R.layout.item_user) {
            @Override
            protected void convert(BaseViewHolder helper, GuardListInfo.DataBean item) {
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_nickname, item.getNickname());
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
        map.put("anchor_uid", getUserID());
        map.put("offset", 0);
        AppApiService.getInstance().getGuardList(map, new NetObserver<GuardListInfo>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(GuardListInfo response) {
                List<GuardListInfo.DataBean> list = response.getData();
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
