/*
 * Pager adapter for a fixed number of tabs. It asks a listener for each page's Fragment and builds
 * each tab title from a title list and an optional list of counts. setListener has to be called
 * before the pager first asks for a page. setData replaces the counts and triggers a refresh.
 */
package com.dallalio.live.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页 ViewPager 适配器：页数固定，每页的 Fragment 由 {@link TabPagerListener#getFragment(int)} 提供。
 * 标题取自 titles；不是只显示标题时，setData 给的数字（如作品数、喜欢数）跟在标题后面，例如 "作品 12"。
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private int mCount;
    private List<String> mTitles;
    /** true：只显示标题，不拼 setData 的数字 */
    private boolean mTitleOnly;
    /**
     * The adapter's own copy, filled only by setData, so later edits to the caller's list do not
     * show until setData runs again.
     */
    private List<String> mData = new ArrayList<>();
    private TabPagerListener mListener;

    public TabPagerAdapter(FragmentManager fm, int count, List<String> titles) {
        this(fm, count, titles, false);
    }

    public TabPagerAdapter(FragmentManager fm, int count, List<String> titles, boolean titleOnly) {
        super(fm);
        this.mCount = count;
        this.mTitles = titles;
        this.mTitleOnly = titleOnly;
    }

    public void setListener(TabPagerListener listener) {
        this.mListener = listener;
    }

    /**
     * 每页标题后显示的数字，顺序与页相同；刷新后 TabLayout 重新取标题
     */
    public void setData(List<String> data) {
        mData.clear();
        // A null argument just leaves the counts empty, so titles show without numbers.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // mListener is used with no null check, so the listener must already be set.
        return mListener.getFragment(position);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: titles ["作品","喜欢"], counts ["12"], not title-only. Page 0 reads "作品 12" and
        // page 1 reads "喜欢", because position 1 is past the counts. A position past the titles
        // gets "".
        String title = mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
        if (!mTitleOnly && position < mData.size()) {
            return title + " " + mData.get(position);
        }
        return title;
    }

    public interface TabPagerListener {
        /** 第 position 页的 Fragment */
        Fragment getFragment(int position);
    }
}
