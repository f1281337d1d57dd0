/*
 * Shows a two-page ranking screen: a ViewPager whose pages come from getFragment, topped by a
 * MagicIndicator tab strip built from the tab_rank string array. initView reads the "mode" intent
 * extra and then calls initCommonNavigator. That method wires the pager, the navigator and the
 * page-change listener, and finally picks the starting page from that mode. Tapping a tab title
 * moves the pager, and pager selections move the indicator through a FragmentContainerHelper.
 */
package com.dallalio.live.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.star.baselibrary.util.AppConfig;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.ui.adapter.TabPagerAdapter;
import com.dallalio.live.ui.fragment.AnchorCharmFragment;
import com.dallalio.live.ui.fragment.WorldHeroesFragment;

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
 * 排行榜
 */
public class RankActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {
    @BindView(R.id.vp_rank)
    ViewPager vpRank;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    /**
     * Value of the "mode" intent extra. Only "charm_rank" and "heroes_rank" choose a starting
     * page; any other value or null leaves the pager on its initial page.
     */
    private String mode;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Relies on super having prepared mImmersionBar; the chain then pads the view with id
        // toolbar for the status bar and sets a black navigation bar.
        mImmersionBar.titleBar(R.id.toolbar).navigationBarColor(R.color.black).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        super.initView();
        // mode must be read before initCommonNavigator, which uses it as its last step to choose
        // the first page.
        mode = this.getIntent().getStringExtra("mode");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initCommonNavigator();
    }

    private void initCommonNavigator() {
        // Final so the anonymous navigator adapter can read it; its length sets the tab count and
        // each entry is a tab title.
        final String[] stringArray = getResources().getStringArray(R.array.tab_rank);

        // This activity is registered as the adapter's TabPagerListener, which is the role that
        // supplies pages through getFragment below.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 2, Arrays.asList(stringArray), true);
        tabPagerAdapter.setListener(this);
        vpRank.setAdapter(tabPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return stringArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#eeeeee"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setText(stringArray[index]);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setTextSize(18);
                // Tapping a title only moves the pager; the indicator then follows through the
                // page-change listener registered below.
                colorTransitionPagerTitleView.setOnClickListener(v -> vpRank.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 36dp width instead of the title's
                // width. A 4dp height with a 2dp corner radius makes the bar fully rounded at both
                // ends.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 36));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#ffffff"));
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The helper animates the indicator to a newly selected page with a 2.0 overshoot over 300
        // ms. It only learns of changes through handlePageSelected, so during a swipe the bar
        // moves on selection rather than tracking the finger.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        //vpRank监听
        vpRank.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
        // Example: mode "heroes_rank" selects page 1 and fires onPageSelected(1); "charm_rank"
        // selects page 0, which is already the current page.
        if (TextUtils.equals(mode, "charm_rank")) {
            vpRank.setCurrentItem(0);
        } else if (TextUtils.equals(mode, "heroes_rank")) {
            vpRank.setCurrentItem(1);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @OnClick({R.id.iv_back, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_title_right:
                // Passes the AppConfig.CHARM_DESC address to JsToJumpUtil, together with this
                // activity, an empty string and false.
                JsToJumpUtil.getInstance().JsTo(AppConfig.CHARM_DESC, RankActivity.this, "", false);
                break;
        }
    }

    @Override
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return new AnchorCharmFragment();
            case 1:
                return new WorldHeroesFragment();
        }
        // Any other position, such as a third entry added to tab_rank, gets an empty plain
        // Fragment.
        return new Fragment();
    }
}
