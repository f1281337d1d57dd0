/*
 * Binds the common dialog builder's title, message and two button fields to views found by id in
 * its layout, and clears them on unbind. The constructor fails if any required view is missing or
 * of the wrong type; unbind nulls the fields and may run only once per binding.
 */
package com.dallalio.live.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public final class CommonDialog$Builder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private CommonDialog.Builder target;

  @UiThread
  public CommonDialog$Builder_ViewBinding(CommonDialog.Builder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source, so layout changes surface at bind
    // time.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
    target.textSure = Utils.findRequiredViewAsType(source, R.id.text_sure, "field 'textSure'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonDialog.Builder target = this.target;
    // A second unbind throws instead of succeeding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textContent = null;
    target.textClose = null;
    target.textSure = null;
  }
}
