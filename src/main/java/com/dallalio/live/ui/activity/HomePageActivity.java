/*
 * Loads one user's profile header by user_id, offers follow and blacklist buttons when that user
 * is not the viewer, and shows the user's works and liked videos as two tabs. initData fills the
 * header and sets the tab counts. It runs again after a follow on this page, and whenever an
 * event-bus message says this user was followed, or one of their videos was liked, elsewhere.
 * mAuthor stays null until the first successful load, and follow does nothing until then. The
 * blacklist toggle keeps its state only in the blacked field.
 */
package com.dallalio.live.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.AuthorInfo;
import com.dallalio.live.entity.response.MasterClickItemResponse;
import com.dallalio.live.event.RefreshVideoDetailEvent;
import com.dallalio.live.event.UpdateFollowHeaderEvent;
import com.dallalio.live.event.UpdateZanNumsEvent;
import com.dallalio.live.ui.adapter.TabPagerAdapter;
import com.dallalio.live.ui.fragment.LikeVideoFragment;
import com.dallalio.live.ui.fragment.ProductionFragment;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户主页：头像、昵称、签名、关注/粉丝/获赞数（Personal.getHomeInfo），关注/取消关注（Follow.follow），
 * 拉黑/移出黑名单（Blacklist.add / Blacklist.delete），“作品”和“喜欢”两页（ProductionFragment、LikeVideoFragment）。
 * 在视频详情里关注了作者、赞了作者的视频，回来时头部跟着更新。
 * Intent：user_id 用户 id
 */
public class HomePageActivity extends BaseActivity implements IEventBus, TabPagerAdapter.TabPagerListener {

    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvSign;
    private TextView tvFollow;
    private TextView tvFans;
    private TextView tvLike;
    private TextView tvFollowBtn;
    private TextView tvBlack;
    private TabPagerAdapter mTabPagerAdapter;
    /**
     * Read once in initView; every request and event filter on this page keys off it.
     */
    private String userId;
    /**
     * Non-null only after getHomeInfo has returned data; follow uses it to check that the header
     * has loaded.
     */
    private AuthorInfo mAuthor;
    /**
     * Starts false whenever the page is created and is flipped only by successful blacklist
     * responses. It reflects what this page instance did, not a value from getHomeInfo.
     */
    private boolean blacked;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("个人主页");
        userId = getIntent().getStringExtra("user_id");
        ivAvatar = findViewById(R.id.iv_home_avatar);
        tvNickname = findViewById(R.id.tv_home_nickname);
        tvSign = findViewById(R.id.tv_home_sign);
        tvFollow = findViewById(R.id.tv_home_follow);
        tvFans = findViewById(R.id.tv_home_fans);
        tvLike = findViewById(R.id.tv_home_like);
        tvFollowBtn = findViewById(R.id.tv_home_follow_btn);
        tvBlack = findViewById(R.id.tv_home_black);
        // Compares against the logged-in user's id; on one's own page, the follow and blacklist
        // buttons are hidden.
        boolean mine = TextUtils.equals(userId, MyApplication.getInstance().getUserId_2());
        tvFollowBtn.setVisibility(mine ? View.GONE : View.VISIBLE);
        tvBlack.setVisibility(mine ? View.GONE : View.VISIBLE);
        ViewPager viewPager = findViewById(R.id.home_viewpager);
        // Two tabs, titled from the mine_tab array. The adapter asks getFragment for each page
        // through the listener set next.
        mTabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 2, Arrays.asList(getResources().getStringArray(R.array.mine_tab)));
        mTabPagerAdapter.setListener(this);
        viewPager.setAdapter(mTabPagerAdapter);
        ((TabLayout) findViewById(R.id.home_tab)).setupWithViewPager(viewPager);
    }

    @Override
    public Fragment getFragment(int position) {
        // Position 0 is the works list and any other position the liked list; both get 0 as the
        // first argument, plus this page's user id.
        return position == 0 ? ProductionFragment.newInstance(0, userId) : LikeVideoFragment.newInstance(0, userId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvFollowBtn.setOnClickListener(v -> follow());
        tvBlack.setOnClickListener(v -> blacklist());
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        AppApiService.getInstance().getHomeInfo(map, new NetObserver<BaseResponse<AuthorInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AuthorInfo> response) {
                AuthorInfo info = response.getData();
                // A success without data leaves the header as it was and mAuthor unchanged.
                if (info == null) {
                    return;
                }
                mAuthor = info;
                GlideUtil.getInstance().loadRound(mthis, info.getAvatar(), ivAvatar);
                tvNickname.setText(info.getNickname());
                tvSign.setText(info.getSign());
                tvFollow.setText("关注 " + info.getFollow_num_str());
                tvFans.setText("粉丝 " + info.getFans_num_str());
                tvLike.setText("获赞 " + info.getLike_num_str());
                // Only the string "1" counts as followed.
                tvFollowBtn.setText(TextUtils.equals(info.getIs_follow(), "1") ? "已关注" : "关注");
                // The video counts go to the tab adapter in tab order: works first, then likes.
                mTabPagerAdapter.setData(Arrays.asList(info.getVideo_num(), info.getLike_video_num()));
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    private void follow() {
        // Ignored until the header has loaded, and whenever checkLogin fails.
        if (mAuthor == null || !checkLogin()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                Toasty.info(mthis, response.getMsg()).show();
                // The follow response body is not read. The header, including the button label, is
                // reloaded from the server instead.
                initData();
                // the video screen below shows the follow state too
                EventBus.getDefault().post(new RefreshVideoDetailEvent());
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    /** Blacklist.add, or Blacklist.delete when this page put the user there. */
    private void blacklist() {
        if (!checkLogin()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        NetObserver<BaseResponse<?>> observer = new NetObserver<BaseResponse<?>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<?> response) {
                // Flipped only on success, so a failed call keeps the button label and the next
                // tap repeats the same request.
                blacked = !blacked;
                tvBlack.setText(blacked ? "移出黑名单" : "拉黑");
                Toasty.info(mthis, response.getMsg()).show();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        };
        // The endpoint is chosen from the local flag: the first tap adds, the next successful tap
        // deletes, and so on.
        if (blacked) {
            AppApiService.getInstance().getDeleteBlacklist(map, (NetObserver) observer);
        } else {
            AppApiService.getInstance().addBlacklist(map, (NetObserver) observer);
        }
    }

    /** The author was followed or unfollowed on the video screen. */
    @Subscribe
    public void onEvent(UpdateFollowHeaderEvent event) {
        // Events about other users are ignored.
        if (TextUtils.equals(event.getUserId(), userId)) {
            initData();
        }
    }

    /** One of the author's videos was liked or unliked on the video screen. */
    @Subscribe
    public void onEvent(UpdateZanNumsEvent event) {
        // Reloads only when the liked video belongs to this user; events without a video are
        // skipped.
        if (event.getVideoInfo() != null && TextUtils.equals(event.getVideoInfo().getUser_id(), userId)) {
            initData();
        }
    }
}
