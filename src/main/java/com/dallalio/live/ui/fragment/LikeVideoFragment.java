/*
 * Shows the videos a user has liked. It reuses all of ProductionFragment's grid, paging, click and
 * event handling and changes only the endpoint. Because ProductionFragment keys its list by class
 * name, this page's list is also kept apart from the works page.
 */
package com.dallalio.live.ui.fragment;

import android.os.Bundle;

import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.VideoInfo;

import java.util.List;
import java.util.Map;

/**
 * 我的页 “喜欢” 页：用户赞过的视频（Personal.getLikeList），其余同 “作品” 页。
 */
public class LikeVideoFragment extends ProductionFragment {

    /**
     * The type argument is ignored. Only user_id is stored, under the same key that
     * ProductionFragment.managerArguments reads.
     */
    public static LikeVideoFragment newInstance(int type, String userId) {
        LikeVideoFragment fragment = new LikeVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void request(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        // Called by the inherited loadData with the user_id and offset map and its paging
        // observer.
        AppApiService.getInstance().getLikeList(map, observer);
    }
}
