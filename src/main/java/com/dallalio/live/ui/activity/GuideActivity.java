/*
 * Pages through a fixed set of guide images with a ViewPager. Its adapter inflates one item_guide
 * page per image and adds and removes the pages itself. Only the last page shows the start button,
 * which opens MainActivity.
 */
package com.dallalio.live.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallalio.live.R;
import com.dallalio.live.base.BaseActivity;

/**
 * 首次启动的引导页：几张引导图左右翻，最后一页的“立即体验”进入首页并关闭引导。
 * SplashActivity 打开本页时已经写好 firstlaunch，所以引导只出现一次。
 */
public class GuideActivity extends BaseActivity {

    /** 引导图，一张一页 */
    private static final int[] GUIDE_IMAGES = {R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3};

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        ViewPager viewPager = findViewById(R.id.vp_guide);
        // 页数很少，全部留在内存里
        viewPager.setOffscreenPageLimit(GUIDE_IMAGES.length - 1);
        // The adapter reads GUIDE_IMAGES directly, so adding an image adds a page and moves the
        // start button to the new last page.
        viewPager.setAdapter(new GuidePagerAdapter());
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return GUIDE_IMAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_guide, container, false);
            ImageView ivGuide = page.findViewById(R.id.iv_guide);
            ivGuide.setImageResource(GUIDE_IMAGES[position]);
            View btnStart = page.findViewById(R.id.btn_start);
            // 只有最后一页有进入按钮
            if (position == GUIDE_IMAGES.length - 1) {
                btnStart.setVisibility(View.VISIBLE);
                btnStart.setOnClickListener(v -> gotoActivity(MainActivity.class, true));
            } else {
                btnStart.setVisibility(View.GONE);
            }
            // A PagerAdapter must add the page to the container itself; ViewPager does not do it.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView from instantiateItem; the object is the view returned there.
            container.removeView((View) object);
        }
    }
}
