/*
 * Video tab of the search results, built on the parent fragment's paging and list, with only the
 * request swapped out. Each request adds the film type and the stored keyword to the parent's
 * parameter map. Search events are filtered so that only those for films reload this tab.
 */
package com.dallalio.live.ui.fragment;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.event.SearchEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Map;

/**
 * 搜索结果的 “视频” 页：按 SP "keywords" 搜到的视频（Search.complex type=film），其余同 “作品” 页；
 * 类型为 "film" 的 SearchEvent 来时从第一页重新搜索。
 */
public class SearchVideoFragment extends ProductionFragment {

    @Override
    protected void request(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> observer) {
        map.put("type", "film");
        // The keyword is read from SharedPreferences on every request, so each page, including the
        // one loaded after a new search, uses whatever keyword is stored at that moment.
        map.put("keyword", SPUtils.getInstance().getString("keywords"));
        AppApiService.getInstance().searchFilms(map, observer);
    }

    @Override
    @Subscribe
    public void onEvent(BaseEvent event) {
        // Events other than SearchEvent go to the parent's handler. A SearchEvent of another type,
        // or one that arrives after the view is gone, is ignored.
        if (!(event instanceof SearchEvent)) {
            super.onEvent(event);
        } else if (TextUtils.equals("film", ((SearchEvent) event).getType()) && getView() != null) {
            ((SmartRefreshLayout) getView().findViewById(R.id.refreshLayout)).autoRefresh();
        }
    }
}
