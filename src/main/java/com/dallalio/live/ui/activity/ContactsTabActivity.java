/*
 * Gives BaseTabActivity a title, two tab labels and one new fragment per tab position.
 */
package com.dallalio.live.ui.activity;

import android.support.v4.app.Fragment;

import com.dallalio.live.base.BaseTabActivity;
import com.dallalio.live.ui.fragment.ContactFindFriendFragment;
import com.dallalio.live.ui.fragment.ContactFriendListFragment;

/**
 * 我的好友（好友页的 “我的好友” 进入）：互相关注的好友列表，和找朋友（通讯录、推荐、扫一扫）。
 */
public class ContactsTabActivity extends BaseTabActivity {

    @Override
    protected String getTitleText() {
        return "我的好友";
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"好友", "找朋友"};
    }

    @Override
    public Fragment getFragment(int position) {
        // Index 0 is the friend list; every other index, which here means only 1, gets the
        // find-friends page.
        return position == 0 ? new ContactFriendListFragment() : new ContactFindFriendFragment();
    }
}
