/*
 * Binds the views of a live-broadcast start screen into fields of StartLiveActivity and routes
 * taps on ten of them to its single onViewClicked(View) handler, which tells them apart by the
 * view passed in. The parent binding runs first, so the fields it owns are set before this class
 * adds its own. Each clickable view is also kept in a private field so unbind can detach its
 * listener later. unbind clears this class's fields and listeners before handing over to the
 * parent. Every lookup is required, so the layout must already hold every id bound here.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.baselibrary.widget.EffectControlView;
import com.dallalio.live.R;
import com.dallalio.live.view.beauty.BeautyFilterBottomView;

import de.hdodenhof.circleimageview.CircleImageView;

public class StartLiveActivity_ViewBinding extends ShowLiveActivityBase_ViewBinding {
    /**
     * Set in the constructor and nulled in unbind, so it doubles as the guard against a second
     * unbind.
     */
    private StartLiveActivity target;

    /**
     * Each of these ten fields keeps one view that received a click listener, so unbind can reset
     * that listener to null; views bound only as fields are not kept here.
     */
    private View view2131297120;
    private View view2131297128;
    private View view2131297174;
    private View view2131297208;
    private View view2131297827;
    private View view2131297285;
    private View view2131296971;
    private View view2131296439;
    private View view2131297122;
    private View view2131297147;

    /**
     * Binds against the activity window's decor view, so the content view must already be set when
     * this runs.
     */
    @UiThread
    public StartLiveActivity_ViewBinding(StartLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartLiveActivity_ViewBinding(final StartLiveActivity target, View source) {
        // The parent constructor binds the fields declared for the base activity before any of the
        // lookups below.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws instead of returning null when the id is absent from source; the
        // description string names the field and method that needed the view in that error.
        view = Utils.findRequiredView(source, R.id.iv_live_beautify, "field 'ivLiveMeiYan' and method 'onViewClicked'");
        // castView checks the found view against ImageView and reports the field name on a
        // mismatch; the same view then gets the click listener below.
        target.ivLiveMeiYan = Utils.castView(view, R.id.iv_live_beautify, "field 'ivLiveMeiYan'", ImageView.class);
        view2131297120 = view;
        // Every listener forwards to the same target.onViewClicked, so adding a clickable view
        // here means adding a matching case in that method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_more, "field 'ivLiveSet' and method 'onViewClicked'");
        target.ivLiveSet = Utils.castView(view, R.id.iv_live_more, "field 'ivLiveSet'", ImageView.class);
        view2131297128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pkenter, "field 'ivPkenter' and method 'onViewClicked'");
        target.ivPkenter = Utils.castView(view, R.id.iv_pkenter, "field 'ivPkenter'", ImageView.class);
        view2131297174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        view2131297208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound only as fields use findRequiredViewAsType, which combines the lookup and the
        // type check and attaches no listener.
        target.mViewStubLrc = Utils.findRequiredViewAsType(source, R.id.view_stub_lrc, "field 'mViewStubLrc'", ViewStub.class);
        target.mEffectControlView = Utils.findRequiredViewAsType(source, R.id.effectview, "field 'mEffectControlView'", EffectControlView.class);
        view = Utils.findRequiredView(source, R.id.rl_beautycontrol, "field 'rl_beautycontrol' and method 'onViewClicked'");
        // Assigned without a cast, so this field keeps the plain View type.
        target.rl_beautycontrol = view;
        view2131297827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLConnectVideo = Utils.findRequiredViewAsType(source, R.id.l_connect_video, "field 'mLConnectVideo'", LinearLayoutCompat.class);
        view = Utils.findRequiredView(source, R.id.l_connect_user_info, "field 'mLConnectUserInfo' and method 'onViewClicked'");
        target.mLConnectUserInfo = Utils.castView(view, R.id.l_connect_user_info, "field 'mLConnectUserInfo'", LinearLayoutCompat.class);
        view2131297285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvApplyConnectNo = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect_no, "field 'mIvApplyConnectNo'", ImageView.class);
        target.mTvApplyConnectVoice = Utils.findRequiredViewAsType(source, R.id.tv_apply_connect_voice, "field 'mTvApplyConnectVoice'", TextView.class);
        target.mIvApplyConnect = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect, "field 'mIvApplyConnect'", CircleImageView.class);
        target.beautyFilterBottomView = Utils.findRequiredViewAsType(source, R.id.beautyFilterBottomView, "field 'beautyFilterBottomView'", BeautyFilterBottomView.class);
        // These last four views get only a click listener and no target field, so the activity
        // reaches them only through the View passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ic_close, "method 'onViewClicked'");
        view2131296971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
        view2131296439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
        view2131297122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_music, "method 'onViewClicked'");
        view2131297147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StartLiveActivity target = this.target;
        // A second call finds target already null and fails here rather than touching views that
        // were already released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the steps below, so even if one of them throws, a later unbind still fails
        // at the guard above.
        this.target = null;

        target.ivLiveMeiYan = null;
        target.ivLiveSet = null;
        target.ivPkenter = null;
        target.mIvShare = null;
        target.mViewStubLrc = null;
        target.mEffectControlView = null;
        target.rl_beautycontrol = null;
        target.mLConnectVideo = null;
        target.mLConnectUserInfo = null;
        target.mIvApplyConnectNo = null;
        target.mTvApplyConnectVoice = null;
        target.mIvApplyConnect = null;
        target.beautyFilterBottomView = null;

        // Removing each listener drops the anonymous listener's reference to the activity before
        // the stored view is released.
        view2131297120.setOnClickListener(null);
        view2131297120 = null;
        view2131297128.setOnClickListener(null);
        view2131297128 = null;
        view2131297174.setOnClickListener(null);
        view2131297174 = null;
        view2131297208.setOnClickListener(null);
        view2131297208 = null;
        view2131297827.setOnClickListener(null);
        view2131297827 = null;
        view2131297285.setOnClickListener(null);
        view2131297285 = null;
        view2131296971.setOnClickListener(null);
        view2131296971 = null;
        view2131296439.setOnClickListener(null);
        view2131296439 = null;
        view2131297122.setOnClickListener(null);
        view2131297122 = null;
        view2131297147.setOnClickListener(null);
        view2131297147 = null;

        // The parent unbind runs last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
