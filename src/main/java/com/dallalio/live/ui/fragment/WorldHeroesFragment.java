/*
 * Heroes leaderboard page. Everything but the request is inherited from RankFragment; the parent's
 * parameter map goes unchanged to getHeroesRank.
 */
package com.dallalio.live.ui.fragment;

import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.bean.HeroesRankBean;

import java.util.Map;

/**
 * 英雄榜（荣耀宝座）：与魅力榜同样的页面，数据取 Millet.getHeroesRank，不分日周月
 */
public class WorldHeroesFragment extends RankFragment {

    @Override
    protected void requestRank(Map<String, Object> map, NetObserver<BaseResponse<HeroesRankBean>> observer) {
        AppApiService.getInstance().getHeroesRank(map, observer);
    }
}
