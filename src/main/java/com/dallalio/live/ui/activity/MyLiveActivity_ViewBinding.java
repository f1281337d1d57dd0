/*
 * Connects MyLiveActivity's view fields to the views in its layout. Creating it with an activity
 * looks up each id, by default in the window's decor view, and assigns the result to the matching
 * field. unbind sets those fields to null again and can be called only once.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
@SuppressWarnings("ALL")
public class MyLiveActivity_ViewBinding implements Unbinder {
    private MyLiveActivity target;

    @UiThread
    public MyLiveActivity_ViewBinding(MyLiveActivity target) {
        // With no explicit root view, lookup starts from the decor view, so the activity's layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLiveActivity_ViewBinding(MyLiveActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the stated type; the quoted
        // field name goes into that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
        target.rvBlackMenu = Utils.findRequiredViewAsType(source, R.id.rv_black_menu, "field \'rvBlackMenu\'", RelativeLayout.class);
        target.rvManageMenu = Utils.findRequiredViewAsType(source, R.id.rv_manage_menu, "field \'rvManageMenu\'", RelativeLayout.class);
        target.rvListInvisible = Utils.findRequiredViewAsType(source, R.id.rv_list_invisible, "field \'rvListInvisible\'", RelativeLayout.class);
        target.rvUpdateGift = Utils.findRequiredViewAsType(source, R.id.rv_updateGift, "field \'rvUpdateGift\'", RelativeLayout.class);
        target.rvRedRecord = Utils.findRequiredViewAsType(source, R.id.rv_redRecord, "field \'rvRedRecord\'", RelativeLayout.class);
        target.rvLiveList = Utils.findRequiredViewAsType(source, R.id.rv_liveList, "field \'rvLiveList\'", RelativeLayout.class);
        target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field \'rlPhoto\'", RelativeLayout.class);
        target.textRankName = Utils.findRequiredViewAsType(source, R.id.text_rank_name, "field \'textRankName\'", TextView.class);
        target.textLiveType = Utils.findRequiredViewAsType(source, R.id.text_liveType, "field \'textLiveType\'", TextView.class);
        target.flRankMini = Utils.findRequiredViewAsType(source, R.id.fl_rank_mini, "field \'flRankMini\'", FrameLayout.class);
        target.flVipCenter = Utils.findRequiredViewAsType(source, R.id.fl_vip_center, "field \'flVipCenter\'", FrameLayout.class);
        target.flMyAuto = Utils.findRequiredViewAsType(source, R.id.fl_my_auto, "field \'flMyAuto\'", FrameLayout.class);
        target.tbListInvisible = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field \'tbListInvisible\'", ToggleButton.class);
        target.mGiftCode = Utils.findRequiredViewAsType(source, R.id.gift_code, "field \'mGiftCode\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLiveActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity throws a NullPointerException.
        target.toolbar = null;
        target.rvBlackMenu = null;
        target.rvManageMenu = null;
        target.rvListInvisible = null;
        target.rvUpdateGift = null;
        target.rvRedRecord = null;
        target.rvLiveList = null;
        target.rlPhoto = null;
        target.textRankName = null;
        target.textLiveType = null;
        target.flRankMini = null;
        target.flVipCenter = null;
        target.flMyAuto = null;
        target.tbListInvisible = null;
        target.mGiftCode = null;
    }
}
