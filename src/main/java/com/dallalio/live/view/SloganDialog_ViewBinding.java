/*
 * Binds a SloganDialog's fields to the views under a root and routes the close button's clicks to
 * onClose through a debouncing listener. The close view is kept so unbind can remove that
 * listener. unbind also nulls the four view fields and throws if it is called twice.
 */
package com.dallalio.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class SloganDialog_ViewBinding implements Unbinder {
  private SloganDialog target;

  private View ivCloseView;

  @UiThread
  public SloganDialog_ViewBinding(SloganDialog target) {
    // With no root given, the dialog window's decor view is searched, so the dialog's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SloganDialog_ViewBinding(final SloganDialog target, View source) {
    this.target = target;

    View view;
    // ll_qq and ll_wx only need to exist; they stay plain View, with no cast.
    target.ll_qq = Utils.findRequiredView(source, R.id.ll_qq, "field 'll_qq'");
    target.ll_wx = Utils.findRequiredView(source, R.id.ll_wx, "field 'll_wx'");
    target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", SpacingTextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    // The close button has no field of its own and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SloganDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_qq = null;
    target.ll_wx = null;
    target.tv_slogan = null;
    target.mAvatar = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
