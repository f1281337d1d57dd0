/*
 * Connects UnsubscribeActivity's six view fields to views from a layout and routes clicks on the
 * get-code and next views to its onViewClicked, using ButterKnife helpers. The one-argument
 * constructor binds against the activity's window decor view, and unbind reverses the work once.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class UnsubscribeActivity_ViewBinding implements Unbinder {
  private UnsubscribeActivity target;

  /**
   * Kept only so unbind can remove the click listeners installed here.
   */
  private View textGetCodeView;

  private View textNextView;

  @UiThread
  public UnsubscribeActivity_ViewBinding(UnsubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnsubscribeActivity_ViewBinding(final UnsubscribeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing view or a wrong view type fails here with the quoted
    // field name in the error.
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.text_getCode, "field 'textGetCode' and method 'onViewClicked'");
    target.textGetCode = Utils.castView(view, R.id.text_getCode, "field 'textGetCode'", TextView.class);
    textGetCodeView = view;
    // The debouncing listener drops a click that follows another before the next frame, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_next, "field 'textNext' and method 'onViewClicked'");
    target.textNext = Utils.castView(view, R.id.text_next, "field 'textNext'", TextView.class);
    textNextView = view;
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
    // target is cleared before anything else, so a second unbind throws instead of running on
    // nulls. Fields are nulled and listeners removed so the views no longer call into the
    // activity.
    UnsubscribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContent = null;
    target.textPhone = null;
    target.editCode = null;
    target.textGetCode = null;
    target.llInput = null;
    target.textNext = null;

    textGetCodeView.setOnClickListener(null);
    textGetCodeView = null;
    textNextView.setOnClickListener(null);
    textNextView = null;
  }
}
