/*
 * Connects the fields of a HomeVideoFragment to views in an inflated layout, and releases them
 * again. The constructor looks up each view by id inside source and stores it in the fragment.
 * unbind nulls the same fields, so those fields hold views only between the two calls. Each lookup
 * is required: ButterKnife's Utils throws if the id is absent or the view has a different type.
 */
package com.dallalio.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dallalio.live.R;
import com.dallalio.live.widget.treasure.Love;

public class HomeVideoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private HomeVideoFragment target;

  @UiThread
  public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the exception thrown when the view cannot be found.
    target.recyclerView_full = Utils.findRequiredViewAsType(source, R.id.recyclerView_full, "field 'recyclerView_full'", RecyclerView.class);
    // refreshLayout_full is found under the id refreshLayout, so renaming that id in the layout
    // means changing this line too.
    target.refreshLayout_full = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout_full'", SmartRefreshLayout.class);
    target.recyclerView_staggered = Utils.findRequiredViewAsType(source, R.id.main_view_staggered, "field 'recyclerView_staggered'", RecyclerView.class);
    target.refreshLayout_staggered = Utils.findRequiredViewAsType(source, R.id.swipe_container_staggered, "field 'refreshLayout_staggered'", SmartRefreshLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.empty_iv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    target.rlVideohomebar = Utils.findRequiredViewAsType(source, R.id.rl_videohomebar, "field 'rlVideohomebar'", RelativeLayout.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    // Looked up without a type check, so a view of any kind can fill view_placeholder.
    target.view_placeholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'view_placeholder'");
    target.animation_treasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animation_treasureopen'", LottieAnimationView.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoFragment target = this.target;
    // Reading and clearing target before nulling the fields makes a second unbind fail at once
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be freed while the fragment object lives on.
    target.recyclerView_full = null;
    target.refreshLayout_full = null;
    target.recyclerView_staggered = null;
    target.refreshLayout_staggered = null;
    target.ivSearch = null;
    target.empty_iv = null;
    target.rlVideohomebar = null;
    target.llBar = null;
    target.view_placeholder = null;
    target.animation_treasureopen = null;
    target.treasure_love = null;
  }
}
