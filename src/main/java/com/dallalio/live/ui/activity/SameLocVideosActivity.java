/*
 * Shows one location on top of CollectTargetActivity: the intent extras give the title and the
 * location id. The id also serves as the collect target, with type "location". initData loads the
 * location header once and passes its name, a summary line and the collected state to showTarget.
 * request adds location_id to the paging map from the base class and loads that place's videos
 * through listObserver.
 */
package com.dallalio.live.ui.activity;

import android.text.TextUtils;

import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.VideoLocation;
import com.dallalio.live.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 同一地点的视频：地点名、地址和视频数（Video.locationDetail），收藏地点，下面是在这里拍的视频（Video.videosByLocation）。
 * Intent：locationname 地点名（标题），location_id 地点 id
 */
public class SameLocVideosActivity extends CollectTargetActivity {

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("locationname");
    }

    @Override
    protected String getCollectType() {
        return "location";
    }

    @Override
    protected String getTargetId() {
        return getIntent().getStringExtra("location_id");
    }

    /**
     * Builds a new map on each call, so request can merge it into its own map without sharing
     * state.
     */
    private Map<String, Object> locationParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("location_id", getTargetId());
        return map;
    }

    @Override
    protected void initData() {
        super.initData();
        AppApiService.getInstance().locationDetail(locationParams(), new NetObserver<BaseResponse<VideoLocation>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<VideoLocation> response) {
                VideoLocation location = response.getData();
                // The summary is city + street + two spaces + count + "个视频". The place counts as
                // collected only when is_collect is "1"; TextUtils.equals treats null as not
                // equal, so null means not collected.
                showTarget(location.getName(), location.getCity_name() + location.getStreet_address() + "  " + location.getVideo_num() + "个视频",
                        TextUtils.equals(location.getIs_collect(), "1"));
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void request(Map<String, Object> map) {
        // putAll keeps the paging keys the base class already placed and adds location_id.
        map.putAll(locationParams());
        AppApiService.getInstance().videosByLocation(map, listObserver());
    }
}
