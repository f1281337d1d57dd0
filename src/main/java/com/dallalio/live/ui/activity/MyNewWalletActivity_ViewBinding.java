/*
 * Binds MyNewWalletActivity's vpWallet field to the vp_wallet view, found from the window's decor
 * view unless another root is given, and sets it back to null on unbind.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

@SuppressWarnings("ALL")
public class MyNewWalletActivity_ViewBinding implements Unbinder {
  private MyNewWalletActivity target;

  @UiThread
  public MyNewWalletActivity_ViewBinding(MyNewWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewWalletActivity_ViewBinding(MyNewWalletActivity target, View source) {
    this.target = target;

    // Throws if vp_wallet is missing or is not a ViewPager.
    target.vpWallet = Utils.findRequiredViewAsType(source, R.id.vp_wallet, "field \'vpWallet\'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewWalletActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpWallet = null;
  }
}
