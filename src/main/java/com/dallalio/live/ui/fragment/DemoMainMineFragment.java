/*
 * Shows the signed-in user's own profile page: header details, counters, level badges and a
 * two-page tab pager of their works and liked videos. Each time the fragment resumes or becomes
 * unhidden, it fetches the user record from the server, and setData pushes it into the views and
 * into SPUtils keys that later clicks read back, such as "user_id". The app bar's collapse offset
 * drives a fade-in of the toolbar background and title. Clicks open related activities, a
 * like-count dialog or web pages through JsToJumpUtil. EventBus events reload the avatar or cover
 * image from stored URLs.
 */
package com.dallalio.live.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.entity.response.User;
import com.dallalio.live.event.UpdatePersonalAvatar;
import com.dallalio.live.ui.activity.MainActivity;
import com.dallalio.live.ui.activity.MyFansActivity;
import com.dallalio.live.ui.activity.MyFollowActivity;
import com.dallalio.live.ui.activity.MyNewWalletActivity;
import com.dallalio.live.ui.activity.MyUpLoadVideoActivity;
import com.dallalio.live.ui.activity.PersonalInfoActivity;
import com.dallalio.live.ui.adapter.TabPagerAdapter;
import com.dallalio.live.utils.FontsUtils;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.LiveUtils;
import com.dallalio.live.utils.PropertyAnimationUtils;
import com.dallalio.live.view.LikeNumDialog;
import com.dallalio.live.widget.slidemenu.HorizontalViewPager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DemoMainMineFragment extends BaseFragment implements View.OnClickListener,
        TabPagerAdapter.TabPagerListener, IEventBus {

    @BindView(R.id.cons)
    ConstraintLayout mCons;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.main_vp_container)
    public HorizontalViewPager mViewPager;
    @BindView(R.id.toolbar_tl_tab)
    TabLayout mTabLayout;
    @BindView(R.id.f_my_task)
    FrameLayout mFMyTask;
    @BindView(R.id.view_my_task_dot)
    View mViewMyTaskDot;
    @BindView(R.id.menu_btn)
    ImageView mMenuBtn;
    @BindView(R.id.tv_nickname)
    TextView mNickName_2;
    @BindView(R.id.id_tv)
    TextView mIdTv;
    @BindView(R.id.iv_gender)
    ImageView mGender;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_follow_nums)
    TextView mTvFollowNums;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_fans_nums)
    TextView mTvFansNums;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.tv_publish_nums)
    TextView mTvPublishNum;
    @BindView(R.id.tv_zan)
    TextView mTvZan;
    @BindView(R.id.tv_zan_nums)
    TextView mTvXZanNums;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.uc_zoomiv)
    ImageView mUcZoomIv;
    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar_title)
    TextView mNickName_1;

    @BindView(R.id.tv_my_wallet)
    ImageView mTvMyWallet;
    @BindView(R.id.icon_guan)
    ImageView mIconGuan;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;

    @BindView(R.id.address)
    TextView mTvAddress;

    @BindView(R.id.tv_my_live)
    TextView mTvMyLive;
    @BindView(R.id.ll)
    View mLl;
    @BindView(R.id.iv_dot)
    ImageView mIvDot;

    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.iv_live_level)
    ImageView mIvLiveLevel;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_create)
    TextView mTvCreate;

    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mAppBarLayout;
    /**
     * URL for the task entry. setData copies it from AppConfig.MY_TASK, and the f_my_task click
     * opens it.
     */
    private String mTaskCenterUrl;
    private boolean mHasTask = false;
    /**
     * Film count from the last successful load. onPageSelected reads it to decide whether the
     * take-photo button shows on page 0; "0" until a load succeeds.
     */
    private String filmNum = "0";
    private boolean mIsVisiableTask = true;

    private TabPagerAdapter tabPagerAdapter;
    /**
     * Host activity captured in onAttach. It is used to switch tabs when nobody is signed in and
     * as the base for scene transitions and web jumps.
     */
    private MainActivity mActivity;
    private String nickname, user_id;
    /**
     * Kept from the last load so the like dialog can name the total. It stays null if the dialog
     * opens before any load succeeds.
     */
    private String like_num_str;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if this fragment is attached to any activity
        // other than MainActivity.
        mActivity = (MainActivity) context;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Adds status-bar-height padding to the toolbar so it sits below the translucent status
        // bar. The status bar then uses light icons over a black navigation bar.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar.statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        mLl.setVisibility(View.VISIBLE);
        mIvDot.setVisibility(View.VISIBLE);
        mCons.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        // The toolbar starts with a fully transparent background; the offset listener below raises
        // its alpha as the header collapses.
        mToolbar.getBackground().setAlpha(0);
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Scroll distance treated as a full collapse: app bar height minus 88dp minus the
                // status bar height.
                int allHeight = appBarLayout.getHeight() - SizeUtils.dp2px(88) - ImmersionBar.getStatusBarHeight(getActivity());
                int verticalOffset = Math.abs(i);
                // Fully expanded: the toolbar and title are made fully transparent again.
                if (verticalOffset == 0) {
                    mNickName_1.setAlpha(0);
                    mToolbar.getBackground().setAlpha(0);
                    return;
                }
                // Offsets below 60% of allHeight, or above it, change nothing, so the title and
                // toolbar keep the alpha last set. Example with allHeight 500: offset 350 gives
                // 0.7, remapped to 0.25, so the title alpha is 0.25 and the background alpha is
                // round(63.75) = 64. Offset 300 remaps to 0 and is clamped to transparent. Offset
                // 490 remaps to 0.95 and is clamped to opaque.
                float alpha = (float) verticalOffset / allHeight;
                // Fade in the toolbar and title over the last 40% of the collapse
                if (0.6 <= alpha && alpha <= 1) {
                    alpha = (alpha - 0.6f) / 0.4f;
                    int alphaC = Math.round(255 * alpha);
                    // Snaps near-ends to fully hidden or fully shown, so small remapped values do
                    // not leave a faint title and large ones reach full opacity.
                    if (alpha < 0.15f) {
                        mNickName_1.setAlpha(0);
                        mToolbar.getBackground().setAlpha(0);
                    } else if (alpha > 0.9) {
                        mNickName_1.setAlpha(1);
                        mToolbar.getBackground().setAlpha(255);
                    } else {
                        mNickName_1.setAlpha(alpha);
                        mToolbar.getBackground().setAlpha(alphaC);
                    }
                }
            }
        });
        // The number of pages equals the entries in R.array.mine_tab. getFragment builds pages 0
        // and 1 and returns an empty Fragment for any other position.
        String[] str = getResources().getStringArray(R.array.mine_tab);
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), str.length, Arrays.asList(str));
        tabPagerAdapter.setListener(this);
        mViewPager.setAdapter(tabPagerAdapter);
        // Binds tabs to pages, so selecting a tab also changes the pager's current item.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so edits made in screens opened from here show on return.
        getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden/shown toggles do not call onResume, so a refetch is also needed when the fragment
        // is shown again.
        if (!hidden) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        // With no stored user name, nothing is fetched; instead the host switches to tab 0.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {
            mActivity.setTab(0);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("only_user", 0);
        AppApiService
                .getInstance()
                .getUserInfo(params, new NetObserver<BaseResponse<User>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<User> response) {
                        User userInfoData = response.getData();
                        // A response without data leaves every view as it was.
                        if (userInfoData != null) {
                            setData(userInfoData);
                        }
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void setData(User userInfoData) {
        if (userInfoData != null) {
            // The pager adapter receives the video count first, then the like count.
            List<String> list = new ArrayList<>();
            list.add(userInfoData.getVideo_num() + "");
            list.add(userInfoData.getLike_num() + "");
            tabPagerAdapter.setData(list);

            if (TextUtils.isEmpty(userInfoData.getCover())) {
                mUcZoomIv.setImageResource(R.mipmap.my_bg_1);
            } else {
                GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, userInfoData.getCover(), mUcZoomIv);
            }

            // Stores the whole record in the application before the fields below are read
            // individually.
            MyApplication.getInstance().saveUserInfo(userInfoData);

            String avatar = userInfoData.getAvatar();
            GlideUtil.getInstance().loadRound(mthis, avatar, mAvatar);

            mNickName_1.setText(userInfoData.getNickname());
            mNickName_2.setText(userInfoData.getNickname());
            nickname = userInfoData.getNickname();
            user_id = userInfoData.getUser_id();
            // The shown ID is AppConfig.APP_ACCOUNT_NAME, a full-width colon, then user_id. The
            // user_id is also stored in SPUtils, where the follow and fans clicks read it.
            mIdTv.setText(AppConfig.APP_ACCOUNT_NAME + "：" +user_id);
            SPUtils.getInstance().put("user_id",user_id);
            String gender = userInfoData.getGender();
            // Gender "1" shows the male icon, "2" the female icon, and any other value, including
            // null, the unknown icon.
            if ("1".equals(gender)) {
                mGender.setImageResource(R.mipmap.male);
            } else if ("2".equals(gender)) {
                mGender.setImageResource(R.mipmap.female);
            } else {
                mGender.setImageResource(R.mipmap.unkown);
            }
            mTaskCenterUrl = AppConfig.MY_TASK;
            // Depends only on the configured URL, not on the user record. The entry stays
            // INVISIBLE rather than GONE, so its space in the layout is kept.
            mHasTask = !TextUtils.isEmpty(mTaskCenterUrl);
            if (mHasTask && mIsVisiableTask) {
                mFMyTask.setVisibility(View.VISIBLE);
            } else {
                mFMyTask.setVisibility(View.INVISIBLE);
            }
            // The task dot shows only when getIsComplete is exactly "1".
            if (TextUtils.equals(userInfoData.getIsComplete(), "1")) {
                mViewMyTaskDot.setVisibility(View.VISIBLE);
            } else {
                mViewMyTaskDot.setVisibility(View.GONE);
            }

            String is_official = userInfoData.getIs_official();
            // Values other than "0" and "1" leave the official icon's visibility unchanged from
            // before.
            if (TextUtils.equals(is_official, "0")) {
                mIconGuan.setVisibility(View.GONE);
            } else if (TextUtils.equals(is_official, "1")) {
                mIconGuan.setVisibility(View.VISIBLE);
            }
            // Only "0" shows the uncertified icon and text; any other value, including null, shows
            // the certified ones.
            if (TextUtils.equals("0", userInfoData.getIs_creation())) {
                mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng_n, 0, 0, 0);
                mTvCreate.setText("创作认证：" + "未认证");
            } else {
                mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng, 0, 0, 0);
                mTvCreate.setText("创作认证：" + "已认证");
            }

            if(TextUtils.isEmpty(userInfoData.getBirthday())){
                mTvBirthday.setVisibility(View.GONE);
            }else{
                mTvBirthday.setVisibility(View.VISIBLE);
                mTvBirthday.setText(userInfoData.getBirthday());
            }

            String province = userInfoData.getProvince_name();
            String city = userInfoData.getCity_name();
            // Both province and city must be present; otherwise a fixed placeholder text replaces
            // the address.
            if (TextUtils.isEmpty(city) || TextUtils.isEmpty(province)) {
                mTvAddress.setText("城市未填写");
            } else {
                mTvAddress.setText(province + city);
            }
            if (TextUtils.isEmpty(userInfoData.getSign())) {
                mTvSign.setText("个性签名：这个家伙太懒了，什么也没留下。");
            } else {
                mTvSign.setText("个性签名：" + userInfoData.getSign());
            }
            String collection_num = userInfoData.getCollection_num_str();
            SPUtils.getInstance().put("collection_num", collection_num);
            mTvFollowNums.setText(userInfoData.getFollow_num_str());
            // Each counter gets the "medium" font right after its text is set.
            FontsUtils.getInstance().setOcticons("medium", mTvFollowNums);
            mTvFansNums.setText(userInfoData.getFans_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvFansNums);
            mTvPublishNum.setText(userInfoData.getFilm_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvPublishNum);
            mTvXZanNums.setText(userInfoData.getLike_num_str());
            FontsUtils.getInstance().setOcticons("medium", mTvXZanNums);
            like_num_str = userInfoData.getLike_num_str();
            // millet, level, verified and bean are stored in SPUtils for reading elsewhere; this
            // fragment only reads "user_id" and the avatar keys back.
            SPUtils.getInstance().put("millet", userInfoData.getMillet() + "");
            mIvLevel.setImageResource(LiveUtils.getLevelRes(userInfoData.getLevel() + ""));
            if (TextUtils.equals("1", userInfoData.getIs_anchor())) {
                mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes(userInfoData.getAnchor_level() + ""));
                mIvLiveLevel.setVisibility(View.VISIBLE);
            } else {
                mIvLiveLevel.setVisibility(View.GONE);
            }
            SPUtils.getInstance().put("level", userInfoData.getLevel() + "");
            String verified = userInfoData.getVerified();
            SPUtils.getInstance().put("verified", verified);
            SPUtils.getInstance().put("bean",userInfoData.getBean());
            // Cached for onPageSelected. The take-photo button shows and floats only when no films
            // exist and page 0 is current.
            filmNum = userInfoData.getFilm_num();
            if (TextUtils.equals(userInfoData.getFilm_num(), "0") && mViewPager.getCurrentItem() == 0) {
                ivTakePhoto.setVisibility(View.VISIBLE);
                PropertyAnimationUtils.floatAnim(ivTakePhoto, 100);
            } else {
                ivTakePhoto.setVisibility(View.GONE);
            }
            // A user with no videos but some likes is moved to the second tab, so it needs at
            // least two tabs. The take-photo button is hidden because page 0 is no longer current.
            if(userInfoData.getVideo_num() == 0 && userInfoData.getLike_num() > 0){
                mTabLayout.getTabAt(1).select();
                ivTakePhoto.setVisibility(View.GONE);
            }

        }
    }


    @Override
    protected void initClickListener() {
        super.initClickListener();
        // One listener handles every tap here; onClick dispatches on the view ID.
        mMenuBtn.setOnClickListener(this);
        mAvatar.setOnClickListener(this);
        mTvMyLive.setOnClickListener(this);
        mTvMyWallet.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mTvFollowNums.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvFansNums.setOnClickListener(this);
        mTvPublish.setOnClickListener(this);
        mTvPublishNum.setOnClickListener(this);
        mTvZan.setOnClickListener(this);
        mTvXZanNums.setOnClickListener(this);
        mIvDot.setOnClickListener(this);
        mIvLevel.setOnClickListener(this);
        mFMyTask.setOnClickListener(this);
        // Only page selection matters: it re-applies the take-photo rule from setData using the
        // cached filmNum.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    if (TextUtils.equals(filmNum, "0")) {
                        ivTakePhoto.setVisibility(View.VISIBLE);
                        PropertyAnimationUtils.floatAnim(ivTakePhoto, 100);
                    } else {
                        ivTakePhoto.setVisibility(View.GONE);
                    }
                } else {
                    ivTakePhoto.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_btn:
                // Posts an "open" MessageEvent on the default EventBus for subscribers elsewhere
                // to react to.
                EventBus.getDefault().post(new MessageEvent("open"));
                break;
            case R.id.avatar: {
                // Shares the avatar, cover and nickname views under fixed transition names. The
                // opened PersonalInfoActivity must use the same names for the shared-element
                // animation to link them.
                Pair<View, String> p1 = Pair.create((View) mAvatar, "transition_userhead");
                Pair<View, String> p2 = Pair.create((View) mUcZoomIv, "transition_cover");
                Pair<View, String> p3 = Pair.create((View) mNickName_2, "transition_name");
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, p1, p2, p3);
                Intent intent = new Intent(mthis, PersonalInfoActivity.class);
                ActivityCompat.startActivity(mActivity, intent, options.toBundle());
            }
            break;
            case R.id.tv_my_wallet:/*我的钱包*/
                gotoActivity(MyNewWalletActivity.class);
                break;
            case R.id.tv_my_live:
                gotoActivity(PersonalInfoActivity.class);
                break;
            case R.id.tv_follow:
            case R.id.tv_follow_nums: {
                Bundle bundle = new Bundle();
                // The user_id comes from SPUtils, so it reflects the most recent successful
                // setData.
                bundle.putString("user_id", SPUtils.getInstance().getString("user_id"));
                gotoActivity(MyFollowActivity.class, false, bundle);
            }
            break;
            case R.id.tv_fans:
            case R.id.tv_fans_nums: {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", SPUtils.getInstance().getString("user_id"));
                gotoActivity(MyFansActivity.class, false, bundle);
            }
            break;
            case R.id.tv_publish:
            case R.id.tv_publish_nums:
                gotoActivity(MyUpLoadVideoActivity.class);
                break;
            case R.id.tv_zan:
            case R.id.tv_zan_nums:
                // The title is set after show() and is built from nickname and like_num_str cached
                // by setData; the positive button only dismisses.
                final LikeNumDialog dialog = new LikeNumDialog(mthis);
                dialog.setPositiveButton(view1 -> {
                    dialog.dismiss();
                });
                dialog.show();
                dialog.setTitle("\" " + nickname + " \"共获得 " + like_num_str + " 个赞");
                break;
            case R.id.iv_dot:
            case R.id.iv_level:
                // Both the dot and the level badge open the grade page, with the user ID appended
                // as the uid query parameter.
                JsToJumpUtil.getInstance().JsTo(AppConfig.MY_GRADE + "?uid=" + MyApplication.getInstance().getUserId_2(), getActivity(), "", false);
                break;
            case R.id.f_my_task:
                // Opens the task URL stored by setData, tagged "my_task".
                JsToJumpUtil.getInstance().JsTo(mTaskCenterUrl, mActivity, "my_task", false);
                break;
        }
    }

    @Override
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                // Page 0 is ProductionFragment and page 1 is LikeVideoFragment, both created with
                // 11 and an empty string.
                return ProductionFragment.newInstance(11, "");
            case 1:
                return LikeVideoFragment.newInstance(11, "");
        }
        return new Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_demo;
    }

    @Subscribe
    public void onEvent(UpdatePersonalAvatar event) {
        if (event != null) {
            // An event type of "avatar" reloads the avatar from the stored "avatar" URL. Any other
            // type, including null, reloads the cover from "avatar_cover". Empty URLs leave the
            // image as it is.
            if (TextUtils.equals(event.getType(), "avatar")) {
                String url = SPUtils.getInstance().getString("avatar");
                if (!TextUtils.isEmpty(url)) {
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, url, mAvatar);
                }
            } else {
                String url = SPUtils.getInstance().getString("avatar_cover");
                if (!TextUtils.isEmpty(url)) {
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, url, mUcZoomIv);
                }
            }
        }
    }
}
