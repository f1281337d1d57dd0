/*
 * Fills the reward dialog fragment's six view fields from a source view. It also routes clicks on
 * the send text to the fragment's onClick through a debouncing listener. unbind is the one-time
 * reverse: it nulls those fields, detaches the send listener, and throws if the bindings were
 * already cleared.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class RewardGiftDialogFragment_ViewBinding implements Unbinder {
  private RewardGiftDialogFragment target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View sendClickView;

  @UiThread
  public RewardGiftDialogFragment_ViewBinding(final RewardGiftDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a
    // mismatched layout fails at bind time.
    target.mGiftIcon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'mGiftIcon'", ImageView.class);
    target.mGiftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'mGiftName'", TextView.class);
    target.mGiftMoney = Utils.findRequiredViewAsType(source, R.id.gift_money, "field 'mGiftMoney'", TextView.class);
    target.mInputSay = Utils.findRequiredViewAsType(source, R.id.input_say, "field 'mInputSay'", EditText.class);
    target.mTextSize = Utils.findRequiredViewAsType(source, R.id.input_textsize, "field 'mTextSize'", TextView.class);
    // The send view is both a field and a click source, so it is found untyped first and then
    // cast, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RewardGiftDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftIcon = null;
    target.mGiftName = null;
    target.mGiftMoney = null;
    target.mInputSay = null;
    target.mTextSize = null;
    target.mTvSend = null;

    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
