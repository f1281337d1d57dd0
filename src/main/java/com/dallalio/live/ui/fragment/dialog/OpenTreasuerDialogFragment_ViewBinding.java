/*
 * Binds OpenTreasuerDialogFragment's gift container and close icon to a layout root and routes
 * close-icon clicks to onViewClicked through a debouncing listener. The close icon is both a field
 * and a click target, so it is found once and then cast. unbind nulls both fields, detaches that
 * listener and throws on a second call.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class OpenTreasuerDialogFragment_ViewBinding implements Unbinder {
  private OpenTreasuerDialogFragment target;

  /**
   * Kept only so unbind can detach the close icon's listener.
   */
  private View view2131298643;

  @UiThread
  public OpenTreasuerDialogFragment_ViewBinding(final OpenTreasuerDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.llTreasuerbody = Utils.findRequiredViewAsType(source, R.id.ll_treasuerbody, "field 'llTreasuerbody'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", ImageView.class);
    view2131298643 = view;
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
    OpenTreasuerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTreasuerbody = null;
    target.tvCancle = null;

    view2131298643.setOnClickListener(null);
    view2131298643 = null;
  }
}
