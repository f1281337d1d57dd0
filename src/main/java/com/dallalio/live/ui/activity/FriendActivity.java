/*
 * Hosts MainTabFollowFragment in the fl_friend container.
 */
package com.dallalio.live.ui.activity;

import com.dallalio.live.R;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.ui.fragment.MainTabFollowFragment;

/**
 * 好友（消息页右上角进入）：MainTabFollowFragment 的两页，关注的人和好友的新视频；
 * 好友页左上角 “我的好友” 进 ContactsTabActivity（好友列表、找朋友）。
 */
public class FriendActivity extends BaseActivity {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_friend;
    }

    @Override
    protected void initView() {
        super.initView();
        // After a recreation the fragment manager restores the existing fragment, so adding only
        // when the container is empty avoids a second copy. commitNow attaches the fragment before
        // initView returns.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_friend) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_friend, new MainTabFollowFragment()).commitNow();
        }
    }
}
