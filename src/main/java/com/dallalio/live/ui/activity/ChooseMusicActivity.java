/*
 * Builds a two-page pager, with discovery first and collection second, and a segment tab bar above
 * it, and keeps the two in step. Tapping a tab moves the pager, and swiping the pager moves the
 * selected tab. The activity registers itself with MyApplication in initView so that a later
 * finishAllActivity call closes it together with the other registered screens.
 */
package com.dallalio.live.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.liteav.demo.videoediter.TabFragmentPagerAdapter;
import com.dallalio.live.R;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.ui.fragment.FindMusicFragment;
import com.dallalio.live.ui.fragment.MusicCollectFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 录制时选背景音乐：发现（FindMusicFragment）和收藏（MusicCollectFragment）两页。页面把下载好的音乐交回录制页后，
 * 用 MyApplication.finishAllActivity 关掉这一页（它加入了那一组页面）。
 */
public class ChooseMusicActivity extends BaseActivity {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_choose_music;
    }

    @Override
    protected void initView() {
        super.initView();
        MyApplication.getInstance().addActivity(this);
        setUpBackToolbar("选择音乐");
        // The page order must match the tab titles set below: index 0 is 发现 and index 1 is 收藏.
        List<Fragment> pages = Arrays.asList(FindMusicFragment.newInstance(), MusicCollectFragment.newInstance(null));
        ViewPager pager = findViewById(R.id.vp_music);
        pager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), pages));
        SegmentTabLayout tabs = findViewById(R.id.tl_music);
        tabs.setTabData(new String[]{"发现", "收藏"});
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to pager: the tapped tab's index is used directly as the page index.
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Pager to tab: without this listener, a swipe would change the page while the tab bar
        // still showed the old tab.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
            }
        });
    }
}
