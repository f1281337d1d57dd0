/*
 * Shows the anchor charm ranking as three RankFragment pages (day, week and month) in a ViewPager
 * under a segmented tab bar. Selecting a tab moves the pager, and swiping the pager moves the tab.
 * Tab titles come from mTitles, while each page's rank type comes from the rank_tab_item string
 * array, paired by index.
 */
package com.dallalio.live.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseFragment;

import java.util.ArrayList;

/**
 * <pre>
 *     Desc    : 主播魅力榜
 * </pre>
 */
public class AnchorCharmFragment extends BaseFragment {

    /*日，周，月*/
    @BindView(R.id.stl_crunchies)
    SegmentTabLayout stlCrunchies;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Index i here must describe the same page as mFragments index i, because getPageTitle and the
     * tab bar both read by position.
     */
    private String[] mTitles = {"日榜", "周榜", "月榜"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_charm;
    }

    @Override
    protected void initView() {

        // The array needs at least three entries. Entries 0 to 2 become the rank types of the day,
        // week and month pages.
        String[] typeStr = getResources().getStringArray(R.array.rank_tab_item);
        mFragments.add(RankFragment.newInstance(typeStr[0]));
        mFragments.add(RankFragment.newInstance(typeStr[1]));
        mFragments.add(RankFragment.newInstance(typeStr[2]));

        // Uses the child fragment manager because the pages are nested inside this fragment.
        vp.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        stlCrunchies.setTabData(mTitles);
        stlCrunchies.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                stlCrunchies.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        vp.setCurrentItem(0);

        // A limit of 3 covers both neighbours of any page, so all three rank pages stay alive
        // while the user swipes.
        vp.setOffscreenPageLimit(3);


    }


    /**
     * Returns the prebuilt fragments from mFragments instead of creating pages on demand.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {

            super(fm);

        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

}
