/*
 * Builds the live tab's pager from a navigation list cached as JSON in SPUtils under "live_nav".
 * There is one page per entry, and each entry's type and id pick which fragment class fills it.
 * The TabLayout takes its tabs and titles from the same list, so tabs and pages stay in step by
 * position.
 */
package com.dallalio.live.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.entity.response.InitAppResponse;
import com.dallalio.live.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播 tab（TabDb 第 1 个）：标签来自 SplashActivity 存的 SP "live_nav"（InitAppResponse.live_nav）。
 * type 为 "pk" 的标签是 PK 中的直播间（LivePKFragment），"newest" 是最新开播（LiveRecentlyFragment），
 * 其余按标签 id 分类（LiveShowFragment）。
 */
public class MainLiveFragment extends BaseFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<InitAppResponse.LiveNavBean> mNavList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_live;
    }

    @Override
    protected void initView() {
        // getView is non-null here because initView runs on an inflated layout. The padding pushes
        // the content below the status bar.
        View root = getView();
        // 标签栏放到状态栏下面
        root.setPadding(0, ImmersionBar.getStatusBarHeight(getActivity()), 0, 0);
        mTabLayout = root.findViewById(R.id.tab_live);
        mViewPager = root.findViewById(R.id.vp_live);

        // The list is read once per view creation. A later change to "live_nav" is seen only when
        // the view is rebuilt.
        mNavList = GsonUtils.getInsatance().jsonToList(SPUtils.getInstance().getString("live_nav"),
                InitAppResponse.LiveNavBean.class);
        // Uses the child fragment manager so page fragments belong to this fragment. getItem runs
        // only for a position with no cached page fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                InitAppResponse.LiveNavBean nav = mNavList.get(position);
                // TextUtils.equals accepts null, so an entry with no type falls through to
                // LiveShowFragment with its id.
                if (TextUtils.equals(nav.getType(), "pk")) {
                    return new LivePKFragment();
                } else if (TextUtils.equals(nav.getType(), "newest")) {
                    return new LiveRecentlyFragment();
                }
                return LiveShowFragment.newInstance(nav.getId());
            }

            @Override
            public int getCount() {
                return mNavList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mNavList.get(position).getName();
            }
        });
        // Creates one tab per adapter page, titled by getPageTitle, and links tab selection with
        // swiping.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
