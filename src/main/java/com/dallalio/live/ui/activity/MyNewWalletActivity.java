/*
 * Shows a wallet screen with two swipeable pages in a ViewPager, a recharge page and an income
 * page. TabPagerAdapter takes its tab titles from the follow_tab array and gets each page by
 * calling back into getFragment.
 */
package com.dallalio.live.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.ui.adapter.TabPagerAdapter;
import com.dallalio.live.ui.fragment.IncomeMoneyFragment;
import com.dallalio.live.ui.fragment.RechargeMoneyFragment;

import java.util.Arrays;

/**
 * 我的钱包
 *
 * @see RechargeMoneyFragment
 * @see IncomeMoneyFragment
 */
public class MyNewWalletActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener {
    @BindView(R.id.vp_wallet)
    ViewPager vpWallet;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("我的钱包");

        // 16dp side padding with clipping turned off lets the neighbouring pages show at the
        // edges, 8dp apart.
        vpWallet.setClipToPadding(false);
        vpWallet.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
        vpWallet.setPageMargin(SizeUtils.dp2px(8));

        String[] tabs = getResources().getStringArray(R.array.follow_tab);
        TabPagerAdapter mAdapter = new TabPagerAdapter(getSupportFragmentManager(), 2, Arrays.asList(tabs), true);
        // The adapter asks this activity for pages through getFragment.
        mAdapter.setListener(this);
        vpWallet.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Fragment getFragment(int position) {
        // Positions other than 0 and 1 get an empty Fragment rather than null.
        switch (position) {
            case 0:
                return new RechargeMoneyFragment();
            case 1:
                return new IncomeMoneyFragment();
            default:
                return new Fragment();
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_wallet;
    }
}
