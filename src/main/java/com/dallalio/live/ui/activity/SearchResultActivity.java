/*
 * Hosts four result tabs, all driven by the keyword in SPUtils "keywords". The search bar is
 * prefilled with that keyword. A new search through the shared bindSearchBar first saves the new
 * keyword, then posts one SearchEvent for each of the four types. getFragment builds each page by
 * position in the same order as TABS.
 */
package com.dallalio.live.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseTabActivity;
import com.dallalio.live.event.SearchEvent;
import com.dallalio.live.ui.fragment.AllSearchFragment;
import com.dallalio.live.ui.fragment.LiveSearchFragment;
import com.dallalio.live.ui.fragment.SearchVideoFragment;
import com.dallalio.live.ui.fragment.UserSearchFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果：综合、用户、视频、直播四页，各页按 SP "keywords" 里的关键词搜索（Search.complex）。
 * 顶部搜索栏换一个关键词时，每页收到自己类型的 SearchEvent 后重新搜索；综合页的 “查看全部” 切到对应的页。
 */
public class SearchResultActivity extends BaseTabActivity {

    /** 各页标题，也是各页 SearchEvent 的类型的顺序 */
    public static final String[] TABS = {"综合", "用户", "视频", "直播"};
    /**
     * Index i here matches TABS[i] and position i in getFragment.
     */
    private static final String[] TYPES = {"all", "user", "film", "live"};

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected String getTitleText() {
        return "搜索结果";
    }

    @Override
    protected String[] getTabTitles() {
        return TABS;
    }

    @Override
    protected void initView() {
        // Shows the keyword that the previous screen saved, so the bar starts with the current
        // search.
        super.initView();
        ((EditText) findViewById(R.id.et_search)).setText(SPUtils.getInstance().getString("keywords"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // By the time this callback runs, bindSearchBar has already saved the new keyword, so the
        // pages re-read the updated value.
        SearchActivity.bindSearchBar(this, () -> {
            for (String type : TYPES) {
                EventBus.getDefault().post(new SearchEvent(type));
            }
        });
    }

    @Override
    public Fragment getFragment(int position) {
        // Cases follow the TABS order; default covers position 3 and any other value.
        switch (position) {
            case 0:
                return AllSearchFragment.newInstance();
            case 1:
                return UserSearchFragment.newInstance();
            case 2:
                return new SearchVideoFragment();
            default:
                return LiveSearchFragment.newInstance();
        }
    }

    /**
     * Public accessor to the base class's mViewPager for code outside this activity.
     */
    public ViewPager getViewPager() {
        return mViewPager;
    }
}
