/*
 * Fills the six row views of SettlementRecordsAdapter.ViewItemHolder (icon, payee name, account,
 * time, amount and status) from the row layout by id. unbind clears them again. The constructor
 * must run first. unbind can succeed only once; after that target is null and a repeat call throws
 * IllegalStateException.
 */
package com.dallalio.live.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class SettlementRecordsAdapter$ViewItemHolder_ViewBinding implements Unbinder {
  private SettlementRecordsAdapter.ViewItemHolder target;

  @UiThread
  public SettlementRecordsAdapter$ViewItemHolder_ViewBinding(SettlementRecordsAdapter.ViewItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so a
    // layout change that drops one of these ids fails here.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.textPayName = Utils.findRequiredViewAsType(source, R.id.text_payName, "field 'textPayName'", TextView.class);
    target.textAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'textAccount'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementRecordsAdapter.ViewItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This reference is dropped before the holder's fields are set to null, which marks the
    // binding as cleared.
    this.target = null;

    target.ivAvatar = null;
    target.textPayName = null;
    target.textAccount = null;
    target.textTime = null;
    target.textMoney = null;
    target.textState = null;
  }
}
