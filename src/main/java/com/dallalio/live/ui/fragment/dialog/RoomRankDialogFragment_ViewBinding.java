/*
 * Looks up the rank dialog's indicator and pager in the given root view, assigns them to the
 * target's fields, and clears those fields again on unbind.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.dallalio.live.R;

public class RoomRankDialogFragment_ViewBinding implements Unbinder {
  private RoomRankDialogFragment target;

  @UiThread
  public RoomRankDialogFragment_ViewBinding(RoomRankDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the view or the view has another
    // type, so the layout must contain both.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomRankDialogFragment target = this.target;
    // A second unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // fragment even while the fields are being reset.
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;
  }
}
