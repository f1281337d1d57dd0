package com.dallalio.live.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.tencent.liteav.demo.videoediter.TabFragmentPagerAdapter;
import com.dallalio.live.R;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.ui.activity.LoginActivity;
import com.dallalio.live.ui.activity.MainActivity;
import com.dallalio.live.ui.activity.SearchActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Hosts two pages whose indices are fixed by initViewpager: 0 is the home video feed, 1 is the
 * follow feed. The two title sizes are animated while swiping between them.
 */
public class MainPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private static final String TAG = "MainPagerFragment";
    private MainActivity mActivity;
    private ArrayList<Fragment> mList;
    public HomeVideoFragment homeVideoFragment;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    private FollowNewFragment followNewFragment;
    private int uptimeMillis = 50;
    private int lastValue = -1;
    int followTextSize = 24;
    int recommendTextSize = 18;
    private static final int SETTING_TEXT_SIZE_TYPE = 1;
    private MainPagerHandler handler;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_pager;
    }

    @Override
    protected void initView() {
        // Created before the pager so that onPageScrolled always has a handler to post to.
        handler = new MainPagerHandler(this);
        initViewpager();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other host throws ClassCastException here.
        mActivity = (MainActivity) context;
    }

    /**
     * Page order matters: onPageSelected, onClick and refresh all refer to pages by index 0 and 1.
     */
    private void initViewpager() {
        mList = new ArrayList<>();
        homeVideoFragment = new HomeVideoFragment();
        followNewFragment = new FollowNewFragment();
        mList.add(homeVideoFragment);
        mList.add(followNewFragment);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both sizes are in pixels. At a scaled density of 3, diff = 72 - 54 = 18 px; at
        // positionOffset 0.5 the swipe-left branch gives 54 + 9 = 63 px for both titles.
        int diff = ConvertUtils.sp2px(24)-ConvertUtils.sp2px(18);
        if (positionOffset !=0 && diff*positionOffset != 0){
            // Swipe direction comes from comparing the current pixel offset with the one saved on
            // the previous nonzero callback.
            if (lastValue > positionOffsetPixels){
                //向右滑
                followTextSize =ConvertUtils.sp2px(24) -  (diff - Math.round(diff*positionOffset));
                recommendTextSize = ConvertUtils.sp2px(18) + (diff - Math.round(diff*positionOffset));
                Message message = handler.obtainMessage();
                message.what = SETTING_TEXT_SIZE_TYPE;

                // The message is built but the sizes are applied on the handler, which sets them
                // in pixel units.
                if(Math.round(tvFollow.getTextSize()) != followTextSize){
                    message.arg1 = followTextSize;
                }
                if (Math.round(tvRecommend.getTextSize()) != recommendTextSize){
                    message.arg2 = recommendTextSize;
                }
                handler.sendMessageAtTime(message,50);


            }else if (lastValue < positionOffsetPixels){
                //向左滑
                Message message = handler.obtainMessage();
                message.what = SETTING_TEXT_SIZE_TYPE;
                followTextSize = ConvertUtils.sp2px(18) + Math.round(diff * positionOffset);
                recommendTextSize  = ConvertUtils.sp2px(24) - Math.round(diff * positionOffset);
                if(Math.round(tvFollow.getTextSize()) != followTextSize){
                    message.arg1 = followTextSize;
                }
                if (Math.round(tvRecommend.getTextSize()) != recommendTextSize){
                    message.arg2 = recommendTextSize;
                }
                handler.sendMessageAtTime(message,50);
            }
            // Updated only while the offset is nonzero, so a settled page leaves the last
            // mid-swipe value in place.
            lastValue = positionOffsetPixels;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 needs a logged-in user (non-empty getUserId_2). Without one the login screen
        // opens and the pager snaps back to page 0.
        if (position == 1 && TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            gotoActivity(LoginActivity.class);
            mViewPager.setCurrentItem(0);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @OnClick({R.id.iv_search, R.id.tv_follow, R.id.tv_recommend})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_follow:
                // The same login gate as onPageSelected, applied before switching, so a logged-out
                // tap never leaves page 1 selected.
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                    mViewPager.setCurrentItem(0);
                    gotoActivity(LoginActivity.class);
                } else {
                    mViewPager.setCurrentItem(1);
                }

                break;
            case R.id.tv_recommend:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.iv_search:
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, ivSearch, "search");
                ActivityCompat.startActivity(mActivity, new Intent(mthis, SearchActivity.class), compat.toBundle());
                break;
        }
    }

    /**
     * Forwards the refresh only while the home feed page is showing. The null checks cover calls
     * made before the view is bound or after it is unbound.
     */
    public void refresh() {
        if (homeVideoFragment != null && mViewPager !=null){
            if (mViewPager.getCurrentItem() == 0){
                homeVideoFragment.refresh();
            }
        }

    }

    /**
     * The single-argument setTextSize takes sp, so this restores follow to 18sp and recommend to
     * 24sp.
     */
    public void resetTitle(){
        if (tvFollow != null){
            tvFollow.setTextSize(18);
        }
        if (tvRecommend!= null){
            tvRecommend.setTextSize(24);
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment alive.
     */
    static class MainPagerHandler extends Handler {
        private WeakReference<MainPagerFragment> weakReference;
        MainPagerHandler(MainPagerFragment fragment){
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the message once the fragment has been collected.
            if (weakReference ==null ||weakReference.get() ==null){
                return;
            }
            MainPagerFragment mActivity = weakReference.get();
            switch (msg.what){
                case SETTING_TEXT_SIZE_TYPE:
                    // Sizes arrive already converted by sp2px, so they are applied as raw pixels.
                    if (msg.arg1 != 0) {
                        mActivity.tvFollow.setTextSize(TypedValue.COMPLEX_UNIT_PX,msg.arg1);
                    }
                    if (msg.arg2 != 0) {
                        mActivity.tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_PX,msg.arg2);
                    }
                break;
            }
        }
    }
}
