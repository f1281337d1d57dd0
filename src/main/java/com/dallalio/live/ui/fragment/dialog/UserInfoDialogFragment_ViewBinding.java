/*
 * Binds the views of a user-info dialog's layout onto fields of an UserInfoDialogFragment and
 * later releases them, in the generated style of the Butterknife library. The constructor looks up
 * each view by id, casts it to the field's type, and for thirteen of them installs a debounced
 * click listener that forwards to the fragment's single onViewClicked method. Those thirteen views
 * are also kept in this object's own fields, so that unbind can detach their listeners after it
 * has nulled every field it set on the fragment. The binding must be constructed once, with a root
 * view that already contains all these ids, and unbound at most once.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;
import com.dallalio.live.view.PullDismissCommonLayout;
import com.dallalio.live.view.wave.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment and the clickable views between construction and unbind; implementing
 * Unbinder lets the fragment release everything through one unbind call.
 */
public class UserInfoDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; unbind uses a null value here to detect that it
     * has already run.
     */
    private UserInfoDialogFragment target;

    /**
     * Each of these fields keeps the view that received a click listener, because unbind must
     * reach that view to clear its listener after the fragment's own field has already been
     * nulled.
     */
    private View mFUserLevelView;
    private View mFLiveLevelView;
    private View tvDialogManagerView;
    private View tvReportView;
    private View mTvSendMsgView;
    private View mTvBlacklistView;
    private View ivUserHeadView;
    private View mTvManageKickView;
    private View mTvManageShutupView;
    private View tvFollowBtnView;
    private View mAboutMeBtnView;
    private View tvHomeBtnView;
    private View mTvAddLabelView;

    /**
     * Must run on the UI thread, and source must be the inflated root that holds every id below: a
     * required lookup that finds nothing throws, and the quoted field name in each description
     * string tells which binding failed.
     */
    @UiThread
    public UserInfoDialogFragment_ViewBinding(final UserInfoDialogFragment target, View source) {
        this.target = target;

        // Bound as a plain View with no cast, so any widget type under this id is accepted.
        target.mViewDismiss = Utils.findRequiredView(source, R.id.view_dismiss, "field 'mViewDismiss'");
        target.mConsFontLiveLevel = Utils.findRequiredViewAsType(source, R.id.cons_live_level, "field 'mConsFontLiveLevel'", ConstraintLayout.class);
        target.mLConsLevel = Utils.findRequiredViewAsType(source, R.id.l_cons_level, "field 'mLConsLevel'", LinearLayoutCompat.class);
        // One local variable is reused for every clickable view: each is looked up, cast onto the
        // fragment, kept in a field of this binding, then given its listener.
        View view;
        // The description names both the field and the handler because this view feeds both; a
        // missing view throws before the cast or the listener is reached.
        view = Utils.findRequiredView(source, R.id.f__user_level, "field 'mFUserLevel' and method 'onViewClicked'");
        // The cast throws if the view under this id is not a FrameLayout, so changing the widget
        // type in the layout means changing the field type too.
        target.mFUserLevel = Utils.castView(view, R.id.f__user_level, "field 'mFUserLevel'", FrameLayout.class);
        mFUserLevelView = view;
        // The debouncing listener drops rapid repeat clicks, then passes the clicked view on; the
        // fragment's handler must tell the views apart by their id, since every clickable view
        // here calls the same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The same bind, cast and listener steps are repeated, in the same order, for each of the
        // other clickable views.
        view = Utils.findRequiredView(source, R.id.f__live_level, "field 'mFLiveLevel' and method 'onViewClicked'");
        target.mFLiveLevel = Utils.castView(view, R.id.f__live_level, "field 'mFLiveLevel'", FrameLayout.class);
        mFLiveLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handler are bound and cast in one call and are not kept in this
        // binding, so unbind only has to null them on the fragment.
        target.mFUserBack = Utils.findRequiredViewAsType(source, R.id.f_user_back, "field 'mFUserBack'", FrameLayout.class);
        target.mFLiveBack = Utils.findRequiredViewAsType(source, R.id.f_live_back, "field 'mFLiveBack'", FrameLayout.class);
        target.mConsFontLevel = Utils.findRequiredViewAsType(source, R.id.cons_font_level, "field 'mConsFontLevel'", ConstraintLayout.class);
        target.mIvUserBackLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_back_level, "field 'mIvUserBackLevel'", ImageView.class);
        target.mIvLiveBackLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_back_level, "field 'mIvLiveBackLevel'", ImageView.class);
        target.mLiveWaveView = Utils.findRequiredViewAsType(source, R.id.live_wave_view, "field 'mLiveWaveView'", WaveView.class);
        target.mUserWaveView = Utils.findRequiredViewAsType(source, R.id.user_wave_view, "field 'mUserWaveView'", WaveView.class);
        // The id resource name differs in style from the field name; the field name is the one
        // quoted in a failure message.
        target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissLayout'", PullDismissCommonLayout.class);
        target.mConsStroke = Utils.findRequiredViewAsType(source, R.id.cons_stroke, "field 'mConsStroke'", ConstraintLayout.class);
        // Like the level frames, this text view is both stored on the fragment and routed to
        // onViewClicked, and its view is kept so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.tv_dialog_manager, "field 'tvDialogManager' and method 'onViewClicked'");
        target.tvDialogManager = Utils.castView(view, R.id.tv_dialog_manager, "field 'tvDialogManager'", TextView.class);
        tvDialogManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
        target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
        tvReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'mTvSendMsg' and method 'onViewClicked'");
        target.mTvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'mTvSendMsg'", TextView.class);
        mTvSendMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blacklist, "field 'mTvBlacklist' and method 'onViewClicked'");
        target.mTvBlacklist = Utils.castView(view, R.id.tv_blacklist, "field 'mTvBlacklist'", TextView.class);
        mTvBlacklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The avatar is cast to CircleImageView from the hdodenhof library, so the layout must use
        // that widget under this id.
        view = Utils.findRequiredView(source, R.id.iv_userHead, "field 'ivUserHead' and method 'onViewClicked'");
        target.ivUserHead = Utils.castView(view, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
        ivUserHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here on, views without click handling are bound alongside the clickable ones; their
        // order follows no rule, so new bindings can go anywhere after the target is stored.
        target.mivVipIdentity = Utils.findRequiredViewAsType(source, R.id.iv_vip_identity, "field 'mivVipIdentity'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // Kept as an untyped View, so the fragment can only use the View methods on it unless it
        // casts.
        target.iDentityll = Utils.findRequiredView(source, R.id.identity_ll, "field 'iDentityll'");
        target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.mIvVipBorderBg = Utils.findRequiredViewAsType(source, R.id.iv_vip_border_bg, "field 'mIvVipBorderBg'", ImageView.class);
        target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerified'", ImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        // The kick and shut-up controls are click-bound like the others; their visibility is not
        // handled here.
        view = Utils.findRequiredView(source, R.id.tv_manage_kick, "field 'mTvManageKick' and method 'onViewClicked'");
        target.mTvManageKick = Utils.castView(view, R.id.tv_manage_kick, "field 'mTvManageKick'", TextView.class);
        mTvManageKickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_manage_shutup, "field 'mTvManageShutup' and method 'onViewClicked'");
        target.mTvManageShutup = Utils.castView(view, R.id.tv_manage_shutup, "field 'mTvManageShutup'", TextView.class);
        mTvManageShutupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.userLevelIv = Utils.findRequiredViewAsType(source, R.id.user_level_iv, "field 'userLevelIv'", ImageView.class);
        target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", TextView.class);
        target.mLiveLevelIv = Utils.findRequiredViewAsType(source, R.id.live_level_iv, "field 'mLiveLevelIv'", ImageView.class);
        target.mLiveLevelTv = Utils.findRequiredViewAsType(source, R.id.live_level_tv, "field 'mLiveLevelTv'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
        target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
        target.tvIncomeNum = Utils.findRequiredViewAsType(source, R.id.tv_income_num, "field 'tvIncomeNum'", TextView.class);
        // The follow button is bound and listened to in the same way; every click on it reaches
        // the shared onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_follow_btn, "field 'tvFollowBtn' and method 'onViewClicked'");
        target.tvFollowBtn = Utils.castView(view, R.id.tv_follow_btn, "field 'tvFollowBtn'", TextView.class);
        tvFollowBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_me_btn, "field 'mAboutMeBtn' and method 'onViewClicked'");
        target.mAboutMeBtn = Utils.castView(view, R.id.about_me_btn, "field 'mAboutMeBtn'", TextView.class);
        mAboutMeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_btn, "field 'tvHomeBtn' and method 'onViewClicked'");
        target.tvHomeBtn = Utils.castView(view, R.id.tv_home_btn, "field 'tvHomeBtn'", TextView.class);
        tvHomeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The two percent labels are plain TextView bindings with no listener.
        target.mUserLevelPercent = Utils.findRequiredViewAsType(source, R.id.user_level_percent, "field 'mUserLevelPercent'", TextView.class);
        target.mLiveLevelPercent = Utils.findRequiredViewAsType(source, R.id.live_level_percent, "field 'mLiveLevelPercent'", TextView.class);
        // The add-label control is the last click-bound view, and its kept view is the last one
        // unbind clears.
        view = Utils.findRequiredView(source, R.id.tv_add_label, "field 'mTvAddLabel' and method 'onViewClicked'");
        target.mTvAddLabel = Utils.castView(view, R.id.tv_add_label, "field 'mTvAddLabel'", TextView.class);
        mTvAddLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The label row and its horizontal scroller are bound as two separate fields, so the
        // fragment can fill the row and scroll its container independently.
        target.mLAnchorLabel = Utils.findRequiredViewAsType(source, R.id.l_anchor_label, "field 'mLAnchorLabel'", LinearLayoutCompat.class);
        target.mSAnchorLabel = Utils.findRequiredViewAsType(source, R.id.s_anchor_label, "field 'mSAnchorLabel'", HorizontalScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoDialogFragment target = this.target;
        // A second call finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is read into a local and cleared first, so the bindings count as cleared from
        // this point even though the fields below have not yet been nulled.
        this.target = null;

        // Every fragment field set by the constructor is nulled so the fragment stops holding
        // views after its view is destroyed.
        target.mViewDismiss = null;
        target.mConsFontLiveLevel = null;
        target.mLConsLevel = null;
        target.mFUserLevel = null;
        target.mFLiveLevel = null;
        target.mFUserBack = null;
        target.mFLiveBack = null;
        target.mConsFontLevel = null;
        target.mIvUserBackLevel = null;
        target.mIvLiveBackLevel = null;
        target.mLiveWaveView = null;
        target.mUserWaveView = null;
        target.mPullDismissLayout = null;
        target.mConsStroke = null;
        target.tvDialogManager = null;
        target.tvReport = null;
        target.mTvSendMsg = null;
        target.mTvBlacklist = null;
        target.ivUserHead = null;
        target.mivVipIdentity = null;
        target.tvName = null;
        target.iDentityll = null;
        target.ivGuard = null;
        target.ivVip = null;
        target.mIvVipBorderBg = null;
        target.ivVerified = null;
        target.ivSex = null;
        target.tvUserId = null;
        target.mTvManageKick = null;
        target.mTvManageShutup = null;
        target.tvAddress = null;
        target.userLevelIv = null;
        target.userLevelTv = null;
        target.mLiveLevelIv = null;
        target.mLiveLevelTv = null;
        target.tvSign = null;
        target.tvFansNum = null;
        target.tvFollowNum = null;
        target.tvSendNum = null;
        target.tvIncomeNum = null;
        target.tvFollowBtn = null;
        target.mAboutMeBtn = null;
        target.tvHomeBtn = null;
        target.mUserLevelPercent = null;
        target.mLiveLevelPercent = null;
        target.mTvAddLabel = null;
        target.mLAnchorLabel = null;
        target.mSAnchorLabel = null;

        // Listeners are removed from the kept views, since each listener captures the fragment and
        // would otherwise keep it reachable through the view tree.
        mFUserLevelView.setOnClickListener(null);
        mFUserLevelView = null;
        mFLiveLevelView.setOnClickListener(null);
        mFLiveLevelView = null;
        tvDialogManagerView.setOnClickListener(null);
        tvDialogManagerView = null;
        tvReportView.setOnClickListener(null);
        tvReportView = null;
        mTvSendMsgView.setOnClickListener(null);
        mTvSendMsgView = null;
        mTvBlacklistView.setOnClickListener(null);
        mTvBlacklistView = null;
        ivUserHeadView.setOnClickListener(null);
        ivUserHeadView = null;
        mTvManageKickView.setOnClickListener(null);
        mTvManageKickView = null;
        mTvManageShutupView.setOnClickListener(null);
        mTvManageShutupView = null;
        tvFollowBtnView.setOnClickListener(null);
        tvFollowBtnView = null;
        mAboutMeBtnView.setOnClickListener(null);
        mAboutMeBtnView = null;
        tvHomeBtnView.setOnClickListener(null);
        tvHomeBtnView = null;
        // The kept views are nulled after their listeners are cleared, so this binding holds no
        // views once unbind returns.
        mTvAddLabelView.setOnClickListener(null);
        mTvAddLabelView = null;
    }
}
