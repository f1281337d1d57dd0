package com.dallalio.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.dallalio.live.R;

public class AnchorCharmFragment_ViewBinding implements Unbinder {
  private AnchorCharmFragment target;

  @UiThread
  public AnchorCharmFragment_ViewBinding(AnchorCharmFragment target, View source) {
    this.target = target;

    target.stlCrunchies = Utils.findRequiredViewAsType(source, R.id.stl_crunchies, "field 'stlCrunchies'", SegmentTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorCharmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlCrunchies = null;
    target.vp = null;
  }
}
