/*
 * Reuses the fans list screen from MyFansActivity with its own layout, list id and title, and
 * sends the follow-list request instead of the fans request.
 */
package com.dallalio.live.ui.activity;

import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;

import java.util.Map;

/**
 * 我的关注（我的页进入）：Follow.followList 的第一页，行和按钮同我的粉丝。
 * Intent：user_id 用户 id
 */
public class MyFollowActivity extends MyFansActivity {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_follow;
    }

    @Override
    protected String getTitleText() {
        return "我的关注";
    }

    @Override
    protected void request(Map<String, Object> map) {
        // The id is taken from the "user_id" intent extra rather than from the signed-in user, so
        // the caller decides whose follows are listed.
        map.put("user_id", getIntent().getStringExtra("user_id"));
        AppApiService.getInstance().messageFollowList(map, listObserver());
    }
}
