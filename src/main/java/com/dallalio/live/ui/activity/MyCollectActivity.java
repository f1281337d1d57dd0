/*
 * Tabbed screen with four pages of the user's collections: videos, music, topics and places.
 * getFragment picks the page by index, so its cases must stay in the same order as getTabTitles.
 */
package com.dallalio.live.ui.activity;

import android.support.v4.app.Fragment;

import com.dallalio.live.base.BaseTabActivity;
import com.dallalio.live.ui.fragment.CollectVideoFragment;
import com.dallalio.live.ui.fragment.LocationFragment;
import com.dallalio.live.ui.fragment.MyMusicCollectFragment;
import com.dallalio.live.ui.fragment.TopicFragment;

/**
 * 我的收藏（侧滑菜单）：收藏的视频、音乐、话题和地点各一页（Collection.ownList 按 type）。
 * 在视频、音乐、话题、地点各自的页面上取消收藏，回到这里下拉刷新后就不在列表里了。
 */
public class MyCollectActivity extends BaseTabActivity {

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"视频", "音乐", "话题", "地点"};
    }

    @Override
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return new CollectVideoFragment();
            case 1:
                return MyMusicCollectFragment.newInstance();
            case 2:
                // Only the topic page is given the current user's id.
                return TopicFragment.newInstance(getUserID());
            // Any position past 2 falls through to the places page, which is index 3, the fourth
            // title.
            default:
                return LocationFragment.newInstance();
        }
    }
}
