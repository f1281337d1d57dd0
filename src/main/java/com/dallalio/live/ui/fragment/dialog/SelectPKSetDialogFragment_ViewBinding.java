/*
 * Looks up lvSelect in the inflated view for SelectPKSetDialogFragment and clears that field again
 * on unbind.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class SelectPKSetDialogFragment_ViewBinding implements Unbinder {
  private SelectPKSetDialogFragment target;

  @UiThread
  public SelectPKSetDialogFragment_ViewBinding(SelectPKSetDialogFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a ListView.
    target.lvSelect = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lvSelect'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPKSetDialogFragment target = this.target;
    // A binding can be released only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSelect = null;
  }
}
