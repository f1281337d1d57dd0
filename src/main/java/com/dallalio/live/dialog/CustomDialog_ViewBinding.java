/*
 * Binds a CustomDialog's title and content views and sends clicks on both buttons to its
 * onViewClicked; unbind undoes this once.
 */
package com.dallalio.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  private View txtCancelView;
  private View txtSureView;

  @UiThread
  public CustomDialog_ViewBinding(final CustomDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw at once if the layout lacks the id, and the error message names
    // the field or method.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onViewClicked'");
    txtCancelView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the main thread runs
    // again, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sure, "method 'onViewClicked'");
    txtSureView = view;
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
    CustomDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textContent = null;

    // Listeners are removed before the view references are dropped, so the anonymous listeners no
    // longer hold the dialog.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSureView.setOnClickListener(null);
    txtSureView = null;
  }
}
