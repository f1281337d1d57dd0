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
import com.dallalio.live.entity.response.NotifyResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心-系统通知（Message.getList，cat_type=system）
 */
public class MsgNotifyActivity extends BaseActivity {

    private BaseQuickAdapter<NotifyResponse, BaseViewHolder> mAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_notify;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.rv_msg_notify);
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("系统通知");
        RecyclerView recyclerView = findViewById(R.id.rv_msg_notify);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<NotifyResponse, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, NotifyResponse item) {
                helper.setGone(R.id.iv_msg_avatar, false);
                helper.setText(R.id.tv_msg_name, item.getTitle());
                helper.setText(R.id.tv_msg_content, item.getContent());
                helper.setText(R.id.tv_msg_time, item.getCreate_time());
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
        map.put("cat_type", "system");
        AppApiService.getInstance().getSystemList(map, new NetObserver<BaseResponse<List<NotifyResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<NotifyResponse>> response) {
                List<NotifyResponse> list = response.getData();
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
