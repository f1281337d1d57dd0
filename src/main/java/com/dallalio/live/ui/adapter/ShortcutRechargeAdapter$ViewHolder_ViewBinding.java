/*
 * Fills the two text views of ShortcutRechargeAdapter.ViewHolder from the row layout by id, and
 * clears them on unbind. unbind can succeed only once; after that target is null and any repeat
 * call throws IllegalStateException.
 */
package com.dallalio.live.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class ShortcutRechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortcutRechargeAdapter.ViewHolder target;

  @UiThread
  public ShortcutRechargeAdapter$ViewHolder_ViewBinding(ShortcutRechargeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This throws if tv_getGold or tv_payMoney is missing from source or is not a TextView.
    target.tvGetGold = Utils.findRequiredViewAsType(source, R.id.tv_getGold, "field 'tvGetGold'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tvPayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortcutRechargeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the null check.
    this.target = null;

    target.tvGetGold = null;
    target.tvPayMoney = null;
  }
}
