/*
 * Connects LiveEndUserFragmentDialog's bound fields to views in its inflated layout. It routes
 * clicks on the follow, homepage and back views to onViewClicked. The constructor fails through
 * ButterKnife's Utils if any required id is missing or has the wrong type. unbind nulls every
 * field, detaches the three listeners, and may run only once.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;
import com.dallalio.live.widget.AvatarView;

public class LiveEndUserFragmentDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings that have already been released.
   */
  private LiveEndUserFragmentDialog target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296945;

  private View view2131298032;

  private View view2131296362;

  @UiThread
  public LiveEndUserFragmentDialog_ViewBinding(final LiveEndUserFragmentDialog target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description if the view is absent or of a different type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.avUserHead = Utils.findRequiredViewAsType(source, R.id.av_user_head, "field 'avUserHead'", AvatarView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_follow, "field 'ibFollow' and method 'onViewClicked'");
    target.ibFollow = Utils.castView(view, R.id.ib_follow, "field 'ibFollow'", ImageView.class);
    view2131296945 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'mRecommendTitle'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.skip_anchor_homepage, "field 'mSkipHomePage' and method 'onViewClicked'");
    target.mSkipHomePage = Utils.castView(view, R.id.skip_anchor_homepage, "field 'mSkipHomePage'", TextView.class);
    view2131298032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", TextView.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEndUserFragmentDialog target = this.target;
    // The target is read and cleared first, so a second unbind call fails here instead of touching
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.avUserHead = null;
    target.tvUserNick = null;
    target.mTvLocation = null;
    target.ibFollow = null;
    target.mRecommendTitle = null;
    target.mGridView = null;
    target.mSkipHomePage = null;
    target.mBack = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131298032.setOnClickListener(null);
    view2131298032 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
