/*
 * Binds the six views of a FollowCategoryAdapter header holder by id and releases them again. The
 * constructor fails if any required id is missing or of the wrong type. unbind nulls every field
 * and may run only once; a second call throws IllegalStateException.
 */
package com.dallalio.live.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class FollowCategoryAdapter$ViewItemHeadHolder_ViewBinding implements Unbinder {
  private FollowCategoryAdapter.ViewItemHeadHolder target;

  @UiThread
  public FollowCategoryAdapter$ViewItemHeadHolder_ViewBinding(FollowCategoryAdapter.ViewItemHeadHolder target,
      View source) {
    this.target = target;

    target.mPkIv = Utils.findRequiredViewAsType(source, R.id.pk_iv, "field 'mPkIv'", ImageView.class);
    target.mTvPk = Utils.findRequiredViewAsType(source, R.id.tv_pk, "field 'mTvPk'", TextView.class);
    target.mTvPkMore = Utils.findRequiredViewAsType(source, R.id.tv_pk_more, "field 'mTvPkMore'", TextView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    // mSpace is looked up as a plain View, so any view type is accepted for that id.
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.iv_change = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'iv_change'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowCategoryAdapter.ViewItemHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeat call hits the check above.
    this.target = null;

    target.mPkIv = null;
    target.mTvPk = null;
    target.mTvPkMore = null;
    target.mIvRightIcon = null;
    target.mSpace = null;
    target.iv_change = null;
  }
}
