/*
 * Wires the fragment's refresh layout and list fields to views found by id under the given root
 * view, and sets those fields back to null on unbind.
 */
package com.dallalio.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dallalio.live.R;

public class ContactFindFriendFragment_ViewBinding implements Unbinder {
  private ContactFindFriendFragment target;

  @UiThread
  public ContactFindFriendFragment_ViewBinding(ContactFindFriendFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view of another type makes the constructor
    // fail.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFindFriendFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecycler = null;
  }
}
