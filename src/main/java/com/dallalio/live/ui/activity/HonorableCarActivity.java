package com.dallalio.live.ui.activity;

import android.support.v7.widget.GridLayoutManager;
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
import com.dallalio.live.entity.response.HonorableCarBean;
import com.dallalio.live.utils.GlideUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 尊贵座驾（侧滑菜单、我的直播）：Props.getPropsList 的座驾，两列。
 */
public class HonorableCarActivity extends BaseActivity {

    private BaseQuickAdapter<HonorableCarBean.ListBean, BaseViewHolder> mAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_honorable_car;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.rv_honorable_car);
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("尊贵座驾");
        RecyclerView recyclerView = findViewById(R.id.rv_honorable_car);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new BaseQuickAdapter<HonorableCarBean.ListBean, BaseViewHolder>(R.layout.item_honorable_car) {
            @Override
            protected void convert(BaseViewHolder helper, HonorableCarBean.ListBean item) {
                GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, item.getIcon(), helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_price, item.getPrice());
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
        AppApiService.getInstance().getPropsList(map, new NetObserver<BaseResponse<HonorableCarBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<HonorableCarBean> response) {
                List<HonorableCarBean.ListBean> list = response.getData() == null ? null : response.getData().getList();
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
