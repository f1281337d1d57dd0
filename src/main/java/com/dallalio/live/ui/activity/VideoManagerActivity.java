package com.dallalio.live.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.callback.EmptyCallback;
import com.dallalio.live.callback.ErrorCallback;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.ui.adapter.ProductionAdapter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频管理（设置页）：我发布的短视频，Video.ownPublishFilm 的第一页。
 */
public class VideoManagerActivity extends BaseActivity {

    private ProductionAdapter mAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_manager;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return findViewById(R.id.rv_video_manager);
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("视频管理");
        RecyclerView recyclerView = findViewById(R.id.rv_video_manager);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ProductionAdapter();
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
        AppApiService.getInstance().userPublishFilm(map, new NetObserver<BaseResponse<List<VideoInfo>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                List<VideoInfo> list = response.getData();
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
