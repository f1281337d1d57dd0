/*
 * Binds the contact dialog's phone text and call icon, and routes taps on the icon to the dialog's
 * OnClick method through a debouncing listener. The one-argument constructor searches the dialog
 * window's decor view. unbind nulls the fields, detaches the listener, and may run only once.
 */
package com.dallalio.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class ContantUsDialog_ViewBinding implements Unbinder {
  private ContantUsDialog target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View ivCallView;

  @UiThread
  public ContantUsDialog_ViewBinding(ContantUsDialog target) {
    // Uses the window's decor view as the search root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContantUsDialog_ViewBinding(final ContantUsDialog target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // One lookup serves both the field and the click target, hence the combined description in the
    // error text.
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'OnClick'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    // The debouncing listener ignores a repeat click arriving before the first has been handled,
    // so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContantUsDialog target = this.target;
    // A second unbind throws rather than succeeding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.ivCall = null;

    // Detaching the listener drops its reference to the dialog.
    ivCallView.setOnClickListener(null);
    ivCallView = null;
  }
}
