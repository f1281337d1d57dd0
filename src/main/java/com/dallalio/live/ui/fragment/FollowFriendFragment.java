/*
 * Overrides only ProductionFragment's request hook, so the map and observer built by the parent go
 * to friendNewPublish unchanged and the parent handles the result.
 */
package com.dallalio.live.ui.fragment;

import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.VideoInfo;
import com.star.baselibrary.entity.BaseResponse;

import java.util.List;
import java.util.Map;

/**
 * 好友（互相关注的人）新发布的短视频（MainTabFollowFragment 第 1 页）：Friends.newPublish，其余同 “作品” 页。
 */
public class FollowFriendFragment extends ProductionFragment {

    @Override
    protected void request(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        AppApiService.getInstance().friendNewPublish(map, observer);
    }
}
