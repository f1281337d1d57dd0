/*
 * Profile card for a user in a live room, filling the screen and dismissed by a tap on the empty
 * area or by pulling the card down. initView works out the viewer's role from the current user id,
 * the "anchorId" argument and the my_control_status in "liveUserPopBean", shows or hides the
 * action buttons by role, and then shows the bean's data. Follow and blacklist call the API here
 * and keep the card open. Manage, kick, mute, report and @ post an event with the user id or
 * nickname and close the card. Level tiles flip between icon and progress.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.entity.response.bean.LiveSetBean;
import com.dallalio.live.entity.response.bean.LiveUserPopBeanV2;
import com.dallalio.live.ui.activity.HomePageActivity;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.LiveUtils;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.PullDismissCommonLayout;
import com.dallalio.live.view.wave.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间里的用户资料卡。参数："roomId"、"uid"（被查看的用户）、"anchorId"、"liveUserPopBean"（Room.liveUserPop 的结果）。
 * 关注、拉黑直接调接口；举报、@他、设管理、踢出、禁言发 MessageEvent（report / aboutMe / set.manage / set.kick / set.shutUp，
 * data 为用户 id 或昵称）交给直播间处理。设管理只有主播能用，踢出和禁言主播和房管能用，都不能对自己和主播使用。
 * 点等级切换显示等级进度。没有接入 IM，私信按钮不显示；添加主播标签没有对应的页面，也不显示。
 */
public class UserInfoDialogFragment extends BaseDialogFragment {

    /**
     * The empty area above the card; tapping it closes the dialog.
     */
    @BindView(R.id.view_dismiss)
    View mViewDismiss;
    @BindView(R.id.cons_live_level)
    ConstraintLayout mConsFontLiveLevel;
    @BindView(R.id.l_cons_level)
    LinearLayoutCompat mLConsLevel;
    @BindView(R.id.f__user_level)
    FrameLayout mFUserLevel;
    @BindView(R.id.f__live_level)
    FrameLayout mFLiveLevel;
    @BindView(R.id.f_user_back)
    FrameLayout mFUserBack;
    @BindView(R.id.f_live_back)
    FrameLayout mFLiveBack;
    @BindView(R.id.cons_font_level)
    ConstraintLayout mConsFontLevel;
    @BindView(R.id.iv_user_back_level)
    ImageView mIvUserBackLevel;
    @BindView(R.id.iv_live_back_level)
    ImageView mIvLiveBackLevel;
    @BindView(R.id.live_wave_view)
    WaveView mLiveWaveView;
    @BindView(R.id.user_wave_view)
    WaveView mUserWaveView;
    /**
     * Reports the pull distance while the card is dragged down, and on release whether it went far
     * enough to close.
     */
    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissLayout;
    /**
     * The card container that follows the finger while it is pulled down.
     */
    @BindView(R.id.cons_stroke)
    ConstraintLayout mConsStroke;
    @BindView(R.id.tv_dialog_manager)
    TextView tvDialogManager;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_send_msg)
    TextView mTvSendMsg;
    @BindView(R.id.tv_blacklist)
    TextView mTvBlacklist;
    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.iv_vip_identity)
    ImageView mivVipIdentity;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.identity_ll)
    View iDentityll;
    @BindView(R.id.iv_guard)
    ImageView ivGuard;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_vip_border_bg)
    ImageView mIvVipBorderBg;
    @BindView(R.id.iv_verify)
    ImageView ivVerified;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_manage_kick)
    TextView mTvManageKick;
    @BindView(R.id.tv_manage_shutup)
    TextView mTvManageShutup;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.user_level_iv)
    ImageView userLevelIv;
    @BindView(R.id.user_level_tv)
    TextView userLevelTv;
    @BindView(R.id.live_level_iv)
    ImageView mLiveLevelIv;
    @BindView(R.id.live_level_tv)
    TextView mLiveLevelTv;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_send_num)
    TextView tvSendNum;
    @BindView(R.id.tv_income_num)
    TextView tvIncomeNum;
    @BindView(R.id.tv_follow_btn)
    TextView tvFollowBtn;
    @BindView(R.id.about_me_btn)
    TextView mAboutMeBtn;
    @BindView(R.id.tv_home_btn)
    TextView tvHomeBtn;
    @BindView(R.id.user_level_percent)
    TextView mUserLevelPercent;
    @BindView(R.id.live_level_percent)
    TextView mLiveLevelPercent;
    @BindView(R.id.tv_add_label)
    TextView mTvAddLabel;
    @BindView(R.id.l_anchor_label)
    LinearLayoutCompat mLAnchorLabel;
    @BindView(R.id.s_anchor_label)
    HorizontalScrollView mSAnchorLabel;
    private Unbinder unbinder;

    /**
     * Id of the user being viewed; it is sent with every action and event.
     */
    private String mUid;
    private String mAnchorId;
    /**
     * Null when the arguments carry no bean; in that case only the role-based buttons are set up.
     */
    private LiveUserPopBeanV2 mUserBean;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_userinfo, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Views are bound before initView, which uses them right away.
        unbinder = ButterKnife.bind(this, rootView);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full height makes the window cover the screen, so the dismiss area above the card can
        // catch taps.
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        initView();
        return dialog;
    }

    private void initView() {
        Bundle args = getArguments();
        mUid = args.getString("uid");
        mAnchorId = args.getString("anchorId");
        // getParcelable returns null for a missing key, and the checks below allow for that.
        mUserBean = args.getParcelable("liveUserPopBean");

        mViewDismiss.setOnClickListener(v -> dismiss());
        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float offset) {
                // The card moves with the pull; release decides between closing and springing
                // back.
                mConsStroke.setTranslationY(offset);
            }

            @Override
            public void onRelease(boolean dismiss) {
                if (dismiss) {
                    dismiss();
                } else {
                    // Not far enough: the card slides back to its resting place in 100 ms.
                    mConsStroke.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
                }
            }
        });

        // Roles come from comparing ids as strings; TextUtils.equals treats two nulls as equal, so
        // missing ids can match each other.
        String myId = MyApplication.getInstance().getUserId_2();
        boolean isSelf = TextUtils.equals(myId, mUid);
        boolean isAnchor = TextUtils.equals(mUid, mAnchorId);
        boolean viewerIsAnchor = TextUtils.equals(myId, mAnchorId);
        // The viewer counts as a room manager only when the bean says "1" for my_control_status.
        boolean viewerIsManager = mUserBean != null && TextUtils.equals("1", mUserBean.getMy_control_status());

        // Only the anchor sees the manage button, and not on their own card.
        tvDialogManager.setVisibility(viewerIsAnchor && !isSelf ? View.VISIBLE : View.GONE);
        // Kick and mute need the anchor or a manager as viewer and can't target oneself or the
        // anchor.
        int manage = (viewerIsAnchor || viewerIsManager) && !isSelf && !isAnchor ? View.VISIBLE : View.GONE;
        mTvManageKick.setVisibility(manage);
        mTvManageShutup.setVisibility(manage);
        // On one's own card, report, blacklist, follow and @ are all hidden.
        int other = isSelf ? View.GONE : View.VISIBLE;
        tvReport.setVisibility(other);
        mTvBlacklist.setVisibility(other);
        tvFollowBtn.setVisibility(other);
        mAboutMeBtn.setVisibility(other);
        // Both stay hidden in every case; their clicks fall through to default.
        mTvSendMsg.setVisibility(View.GONE);
        mTvAddLabel.setVisibility(View.GONE);

        if (mUserBean != null) {
            showUser(mUserBean);
        }
    }

    private void showUser(LiveUserPopBeanV2 bean) {
        GlideUtil.getInstance().loadRound(getActivity(), bean.getAvatar(), ivUserHead);
        tvName.setText(bean.getNickname());
        ivSex.setImageResource(LiveUtils.getSexRes(bean.getGender()));
        // Example: the configured app prefix and account name, a full-width colon, then the user
        // id.
        tvUserId.setText(AppConfig.APP_PREFIX_NAME + AppConfig.APP_ACCOUNT_NAME + "：" + bean.getUser_id());
        tvAddress.setText(joinAddress(bean.getProvince_name(), bean.getCity_name()));
        // An empty signature shows a fixed placeholder line.
        tvSign.setText(TextUtils.isEmpty(bean.getSign()) ? "这个人很懒，什么都没留下" : bean.getSign());

        // VIP is the exact string "1", and four badge views follow it together.
        boolean isVip = TextUtils.equals("1", bean.getVip_status());
        ivVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mivVipIdentity.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mIvVipBorderBg.setVisibility(isVip ? View.VISIBLE : View.GONE);
        iDentityll.setVisibility(isVip ? View.VISIBLE : View.GONE);
        // Guard and verified badges also need the exact string "1".
        ivGuard.setVisibility(TextUtils.equals("1", bean.getGuard_status()) ? View.VISIBLE : View.GONE);
        ivVerified.setVisibility(TextUtils.equals("1", bean.getVerified()) ? View.VISIBLE : View.GONE);

        // The level icon is drawn both on the front tile and on the back tile that flip swaps in.
        userLevelIv.setImageResource(LiveUtils.getLevelRes(bean.getLevel()));
        mIvUserBackLevel.setImageResource(LiveUtils.getLevelRes(bean.getLevel()));
        userLevelTv.setText("Lv." + bean.getLevel());
        mUserLevelPercent.setText(bean.getLevel_percent());
        mLiveLevelIv.setImageResource(LiveUtils.getLiveLevelRes(bean.getAnchor_level()));
        mIvLiveBackLevel.setImageResource(LiveUtils.getLiveLevelRes(bean.getAnchor_level()));
        mLiveLevelTv.setText("Lv." + bean.getAnchor_level());
        mLiveLevelPercent.setText(bean.getAnchor_level_percent());

        tvFansNum.setText(bean.getFans_num_str());
        tvFollowNum.setText(bean.getFollow_num_str());
        tvSendNum.setText(bean.getSend_num_str());
        tvIncomeNum.setText(bean.getIncome_num_str());
        showFollow(bean.getIs_follow());
        // The label shows the action the tap will perform: "取消管理" when the user is already a
        // manager, otherwise "设为管理".
        tvDialogManager.setText(TextUtils.equals("1", bean.getControl_status()) ? "取消管理" : "设为管理");

        List<String> labels = bean.getImpression();
        // The old tags are cleared first so that showing the data again does not add duplicates.
        mLAnchorLabel.removeAllViews();
        if (labels == null || labels.isEmpty()) {
            mSAnchorLabel.setVisibility(View.GONE);
        } else {
            mSAnchorLabel.setVisibility(View.VISIBLE);
            for (String label : labels) {
                // Inflated with the row as parent but not attached, so it gets the row's layout
                // params; it is then added explicitly.
                TextView tvLabel = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_user_info_label, mLAnchorLabel, false);
                tvLabel.setText(label);
                mLAnchorLabel.addView(tvLabel);
            }
        }
    }

    /**
     * Examples: ("广东", "深圳") gives "广东 深圳", ("北京", "北京") gives "北京", (null, "深圳") gives "深圳", and
     * two empty values give "火星".
     */
    private static String joinAddress(String province, String city) {
        StringBuilder address = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            address.append(province);
        }
        if (!TextUtils.isEmpty(city) && !TextUtils.equals(city, province)) {
            address.append(address.length() > 0 ? " " : "").append(city);
        }
        return address.length() > 0 ? address.toString() : "火星";
    }

    private void showFollow(int isFollow) {
        // Only 1 counts as followed; any other number shows the follow label.
        tvFollowBtn.setText(isFollow == 1 ? "已关注" : "关注");
    }

    @OnClick({R.id.f__user_level, R.id.f__live_level, R.id.tv_dialog_manager, R.id.tv_report, R.id.tv_send_msg, R.id.tv_blacklist,
            R.id.iv_userHead, R.id.tv_manage_kick, R.id.tv_manage_shutup, R.id.tv_follow_btn, R.id.about_me_btn, R.id.tv_home_btn,
            R.id.tv_add_label})
    public void onViewClicked(View view) {
        // tv_send_msg and tv_add_label are listed in the binding but have no case, so taps on them
        // do nothing.
        switch (view.getId()) {
            case R.id.f__user_level:
                flip(mConsFontLevel, mFUserBack);
                break;
            case R.id.f__live_level:
                flip(mConsFontLiveLevel, mFLiveBack);
                break;
            case R.id.tv_dialog_manager:
                post("set.manage", mUid);
                break;
            case R.id.tv_manage_kick:
                post("set.kick", mUid);
                break;
            case R.id.tv_manage_shutup:
                post("set.shutUp", mUid);
                break;
            case R.id.tv_report:
                post("report", mUid);
                break;
            case R.id.about_me_btn:
                // Without a bean an empty nickname is posted, and the card still closes.
                post("aboutMe", mUserBean == null ? "" : mUserBean.getNickname());
                break;
            case R.id.tv_blacklist:
                addBlacklist();
                break;
            case R.id.tv_follow_btn:
                getFollow();
                break;
            case R.id.iv_userHead:
            case R.id.tv_home_btn:
                // The profile page gets the viewed id as "user_id", and the card closes behind it.
                Intent intent = new Intent(getActivity(), HomePageActivity.class);
                intent.putExtra("user_id", mUid);
                startActivity(intent);
                dismiss();
                break;
            default:
                break;
        }
    }

    /** 等级正面（图标）和背面（进度）互换 */
    private void flip(View front, View back) {
        // The back tile's visibility drives the flip: a hidden back is shown and the front is
        // hidden, and the next tap reverses it.
        boolean showBack = back.getVisibility() != View.VISIBLE;
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        front.setVisibility(showBack ? View.GONE : View.VISIBLE);
    }

    /** 交给直播间处理，并关闭资料卡 */
    private void post(String flag, String data) {
        // The event goes out before the card closes, so the subscriber still gets it after the
        // fragment is gone.
        EventBus.getDefault().post(new MessageEvent(flag, data));
        dismiss();
    }

    private void addBlacklist() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", mUid);
        // The card stays open; success or failure is reported only by a toast.
        AppApiService.getInstance().addBlacklist(params, new NetObserver<BaseResponse<BaseResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BaseResponse> response) {
                Toasty.info(getActivity(), "已加入黑名单").show();
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(getActivity(), msg).show();
            }
        });
    }

    /**
     * 关注接口切换关注状态，按返回的 status 更新按钮；被查看的是主播时再通知直播间（"follow"，"1" 已关注 / "0" 未关注）
     */
    private void getFollow() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", mUid);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                // A response without data changes nothing on screen.
                if (response.getData() == null) {
                    return;
                }
                // Any status other than 1 counts as not followed, so the button always shows one
                // of two states.
                int status = response.getData().getStatus() == 1 ? 1 : 0;
                if (mUserBean != null) {
                    // The bean is updated too, so it stays consistent with the button.
                    mUserBean.setIs_follow(status);
                }
                // The button field is null once the views are unbound, and a late response then
                // updates only the bean.
                if (tvFollowBtn != null) {
                    showFollow(status);
                }
                // The room is told only when the viewed user is the anchor, so it can update its
                // own follow state.
                if (TextUtils.equals(mUid, mAnchorId)) {
                    EventBus.getDefault().post(new MessageEvent("follow", status == 1 ? "1" : "0"));
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(getActivity(), msg).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views, and the async callbacks check for that before touching them.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
