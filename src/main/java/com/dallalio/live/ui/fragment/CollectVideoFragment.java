package com.dallalio.live.ui.fragment;

import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.VideoInfo;
import com.star.baselibrary.entity.BaseResponse;

import java.util.List;
import java.util.Map;

/**
 * 我的收藏的 “视频” 页：收藏的短视频（Collection.ownList type=video），其余同 “作品” 页。
 */
public class CollectVideoFragment extends ProductionFragment {

    @Override
    protected void request(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        map.put("type", "video");
        AppApiService.getInstance().ownListVideo(map, observer);
    }
}
