/*
 * Binds a ViewTopHolder to its layout. The constructor finds the view with id viewflipper in
 * source and stores it as the holder's ViewFlipper, throwing if it is missing or not a
 * ViewFlipper. unbind clears that reference.
 */
package com.dallalio.live.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class LiveHotFlipperAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private LiveHotFlipperAdapter.ViewTopHolder target;

  @UiThread
  public LiveHotFlipperAdapter$ViewTopHolder_ViewBinding(LiveHotFlipperAdapter.ViewTopHolder target,
      View source) {
    this.target = target;

    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHotFlipperAdapter.ViewTopHolder target = this.target;
    // The first unbind sets target to null, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
  }
}
