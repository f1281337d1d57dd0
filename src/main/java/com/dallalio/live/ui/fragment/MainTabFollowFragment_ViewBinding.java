package com.dallalio.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds only views; every click listener for this fragment is set in initClickListener.
 */
public class MainTabFollowFragment_ViewBinding implements Unbinder {
    private MainTabFollowFragment target;

    @UiThread
    public MainTabFollowFragment_ViewBinding(MainTabFollowFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or of the wrong type in
        // fragment_main_tab_follow.
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mIbSearch = Utils.findRequiredViewAsType(source, R.id.ib_live_search, "field 'mIbSearch'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.friendlist = Utils.findRequiredViewAsType(source, R.id.friendlist, "field 'friendlist'", TextView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mViewpager'", ViewPager.class);
    }

    /**
     * May be called once only; target is cleared before the fields so a repeat call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainTabFollowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTop = null;
        target.mIbSearch = null;
        target.magicIndicator = null;
        target.friendlist = null;
        target.mViewpager = null;
    }
}
