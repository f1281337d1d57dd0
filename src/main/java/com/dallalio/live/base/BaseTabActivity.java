/*
 * Tabbed screen on the shared activity_tabs layout. initView sets the back toolbar and builds a
 * TabPagerAdapter with one page per title, using this activity as its page listener. It then binds
 * the TabLayout to the ViewPager, so the tab labels follow the adapter.
 */
package com.dallalio.live.base;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.dallalio.live.R;
import com.dallalio.live.ui.adapter.TabPagerAdapter;

import java.util.Arrays;

/**
 * 标签页面的基类：标题栏 + TabLayout + ViewPager（布局里 R.id.tab_layout、R.id.view_pager），
 * 子类给出标题、各页标题和每页的 Fragment（TabPagerListener）。
 */
public abstract class BaseTabActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {

    protected ViewPager mViewPager;

    /** 标题 */
    protected abstract String getTitleText();

    /** 各页标题，页数与之相同 */
    protected abstract String[] getTabTitles();

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_tabs;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getTitleText());
        String[] titles = getTabTitles();
        // The page count is taken from titles.length, so the number of titles and the number of
        // pages always match.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), titles.length, Arrays.asList(titles), true);
        adapter.setListener(this);
        mViewPager = findViewById(R.id.view_pager);
        mViewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(mViewPager);
    }
}
