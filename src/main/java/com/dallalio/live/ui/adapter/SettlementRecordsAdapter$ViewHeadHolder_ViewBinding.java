/*
 * Fills the four header views of SettlementRecordsAdapter.ViewHeadHolder from the header layout,
 * looking each one up by id. unbind clears them again. The constructor binds; unbind can succeed
 * only once, because a second call finds target null and throws.
 */
package com.dallalio.live.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class SettlementRecordsAdapter$ViewHeadHolder_ViewBinding implements Unbinder {
  private SettlementRecordsAdapter.ViewHeadHolder target;

  @UiThread
  public SettlementRecordsAdapter$ViewHeadHolder_ViewBinding(SettlementRecordsAdapter.ViewHeadHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in source or the view is not of the stated
    // type. The message names the field.
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.llChoiceTime = Utils.findRequiredViewAsType(source, R.id.ll_choiceTime, "field 'llChoiceTime'", LinearLayout.class);
    target.textExchange = Utils.findRequiredViewAsType(source, R.id.text_exchange, "field 'textExchange'", TextView.class);
    target.textIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'textIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementRecordsAdapter.ViewHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer refers to the holder and any
    // later unbind fails fast.
    this.target = null;

    target.textTime = null;
    target.llChoiceTime = null;
    target.textExchange = null;
    target.textIncome = null;
  }
}
