/*
 * Wires SetPKDialogFragment to its layout. The constructor finds two required text views and a
 * linear layout under the given root view and stores them in the fragment's fields. Clicks on both
 * text views go through a debouncing listener to the fragment's single onViewClicked handler,
 * which tells them apart by view id. unbind reverses all of this and works only once per instance.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class SetPKDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the bindings as
   * cleared, so a second unbind throws.
   */
  private SetPKDialogFragment target;

  /**
   * The clicked views are kept here because the fragment's fields are nulled in unbind, and their
   * listeners still have to be detached.
   */
  private View infoRuleClickView;
  private View pkRecordClickView;

  @UiThread
  public SetPKDialogFragment_ViewBinding(final SetPKDialogFragment target, View source) {
    this.target = target;

    View infoRuleView = Utils.findRequiredView(source, R.id.tv_info_rule, "field 'tvInfoRule' and method 'onViewClicked'");
    target.tvInfoRule = Utils.castView(infoRuleView, R.id.tv_info_rule, "field 'tvInfoRule'", TextView.class);
    infoRuleClickView = infoRuleView;
    infoRuleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View pkRecordView = Utils.findRequiredView(source, R.id.tv_pk_record, "field 'tvPkRecord' and method 'onViewClicked'");
    target.tvPkRecord = Utils.castView(pkRecordView, R.id.tv_pk_record, "field 'tvPkRecord'", TextView.class);
    pkRecordClickView = pkRecordView;
    pkRecordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_pkselect = Utils.findRequiredViewAsType(source, R.id.ll_pkselect, "field 'll_pkselect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPKDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoRule = null;
    target.tvPkRecord = null;
    target.ll_pkselect = null;

    // Clearing the listeners drops the callbacks that capture the old fragment, so the views no
    // longer reach it.
    infoRuleClickView.setOnClickListener(null);
    infoRuleClickView = null;
    pkRecordClickView.setOnClickListener(null);
    pkRecordClickView = null;
  }
}
