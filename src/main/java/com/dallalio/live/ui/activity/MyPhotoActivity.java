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
import com.dallalio.live.entity.response.UserAlbumBean;
import com.dallalio.live.utils.GlideUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的相册（侧滑菜单、我的直播，主播可见）：UserAlbum.getList 的照片，三列。
 */
public class MyPhotoActivity extends BaseActivity {

    private BaseQuickAdapter<UserAlbumBean, BaseViewHolder> mAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_photo;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.rv_my_photo);
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("我的相册");
        RecyclerView recyclerView = findViewById(R.id.rv_my_photo);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new BaseQuickAdapter<UserAlbumBean, BaseViewHolder>(R.layout.item_my_photo) {
            @Override
            protected void convert(BaseViewHolder helper, UserAlbumBean item) {
                GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, item.getUrl(), helper.getView(R.id.iv_photo));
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
        AppApiService.getInstance().getUserAlbumList(map, new NetObserver<BaseResponse<List<UserAlbumBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<UserAlbumBean>> response) {
                List<UserAlbumBean> list = response.getData();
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
