/*
 * Resolves the four views of the resolution dialog from a source view into the fragment's fields.
 * unbind nulls them again and throws if called a second time. No click listeners are set here; the
 * fragment installs its own radio-group listener.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class ResolutionDialogFragment_ViewBinding implements Unbinder {
  private ResolutionDialogFragment target;

  @UiThread
  public ResolutionDialogFragment_ViewBinding(ResolutionDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.rbSd = Utils.findRequiredViewAsType(source, R.id.rb_sd, "field 'rbSd'", RadioButton.class);
    target.rbHd = Utils.findRequiredViewAsType(source, R.id.rb_hd, "field 'rbHd'", RadioButton.class);
    target.rbFhd = Utils.findRequiredViewAsType(source, R.id.rb_fhd, "field 'rbFhd'", RadioButton.class);
    target.rgResolution = Utils.findRequiredViewAsType(source, R.id.rg_resolution, "field 'rgResolution'", RadioGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ResolutionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSd = null;
    target.rbHd = null;
    target.rbFhd = null;
    target.rgResolution = null;
  }
}
