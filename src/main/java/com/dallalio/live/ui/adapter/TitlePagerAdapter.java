/*
 * Pager adapter over a fixed list of fragments and a parallel array of titles. The page count is
 * the number of fragments, and page i uses fragments[i] with titles[i].
 */
package com.dallalio.live.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 给定 Fragment 列表和标题的 ViewPager 适配器，第 i 页是 fragments[i]，标题是 titles[i]
 */
public class TitlePagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> mFragments;
    private String[] mTitles;

    public TitlePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must have at least as many entries as there are fragments, or the
        // lookup goes out of bounds.
        return mTitles[position];
    }
}
