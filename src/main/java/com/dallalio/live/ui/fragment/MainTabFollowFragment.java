package com.dallalio.live.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.ui.activity.ContactsTabActivity;
import com.dallalio.live.ui.activity.SearchActivity;
import com.dallalio.live.ui.adapter.TabPagerAdapter;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Two-tab follow screen. Tab 0 is the new-follow feed and tab 1 is the friend feed. The contacts
 * shortcut is shown only on tab 1.
 */
public class MainTabFollowFragment extends BaseFragment implements TabPagerAdapter.TabPagerListener {

    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.ib_live_search)
    ImageView mIbSearch;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_live)
    ViewPager mViewpager;
    @BindView(R.id.friendlist)
    TextView friendlist;
    private CommonNavigator commonNavigator;
    private Activity mActivity;
    private TabPagerAdapter tabPagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_tab_follow;
    }

    @Override
    protected void initView() {
        // Starts hidden to match page 0, which is selected initially. onPageSelected keeps it in
        // step after that.
        friendlist.setVisibility(View.INVISIBLE);
        // The cast requires rl_top's parent to be a LinearLayout. The margin grows by the status
        // bar height, so the bar sits below it in immersive mode. Running this again would add the
        // height a second time.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTop.getLayoutParams();
        // mActivity is set in onAttach, which runs before the view is built.
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(mActivity);
        mRlTop.setLayoutParams(layoutParams);
        String[] stringArray = getResources().getStringArray(R.array.follow_tab);
        // The page count equals the number of follow_tab titles. getFragment supplies real pages
        // only for positions 0 and 1.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), stringArray.length, Arrays.asList(stringArray), true);
        tabPagerAdapter.setListener(this);
        mViewpager.setAdapter(tabPagerAdapter);

        commonNavigator = new CommonNavigator(mthis);
        // Adjust mode spreads the titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return stringArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#A8AFAF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F0F8F8"));
                simplePagerTitleView.setText(stringArray[i]);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setTextSize(18);
                // Uses the position captured for this title, so each title jumps to its own page.
                simplePagerTitleView.setOnClickListener(v -> mViewpager.setCurrentItem(i));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline at the fixed 17dp width whatever the title
                // length.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#00E6BF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    friendlist.setVisibility(View.INVISIBLE);
                } else {
                    friendlist.setVisibility(View.VISIBLE);
                }
                // The indicator follows page selection through this helper, animated with
                // overshoot over 300 ms.
                fragmentContainerHelper.handlePageSelected(position);
            }
        });


    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        friendlist.setOnClickListener(v -> gotoActivity(ContactsTabActivity.class));
        mIbSearch.setOnClickListener(v -> {
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, mIbSearch, "search");
            ActivityCompat.startActivity(mActivity, new Intent(mthis, SearchActivity.class), compat.toBundle());
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /**
     * Any position beyond 1 gets an empty Fragment rather than null, so the adapter always has a
     * page.
     */
    @Override
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return new FollowNewFragment();
            case 1:
                return new FollowFriendFragment();
            default:
                break;
        }
        return new Fragment();
    }
}
