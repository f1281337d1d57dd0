/*
 * Looks up GuardListDialogFragment's views by id inside the inflated dialog layout and assigns
 * them to the fragment's fields. Clicks on the go-to-guard and open-guard views are sent to
 * onViewClicked, with rapid repeated taps reduced to one call. Every lookup is required and throws
 * if an id is missing or has the wrong type. unbind nulls the fields, detaches both listeners and
 * can run only once.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dallalio.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GuardListDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private GuardListDialogFragment target;

  /**
   * These view references are kept so unbind can remove the click listeners, which capture the
   * fragment.
   */
  private View textGotoGuardView;

  private View textOpenGuardView;

  @UiThread
  public GuardListDialogFragment_ViewBinding(final GuardListDialogFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.text_gotoGuard, "field 'textGotoGuard' and method 'onViewClicked'");
    target.textGotoGuard = Utils.castView(view, R.id.text_gotoGuard, "field 'textGotoGuard'", TextView.class);
    textGotoGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.tvGuardTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_guardTeamNum, "field 'tvGuardTeamNum'", TextView.class);
    // The open-guard view has no field on the fragment, so it is only found and kept here for its
    // listener. A missing id still throws.
    view = Utils.findRequiredView(source, R.id.text_openGuard, "method 'onViewClicked'");
    textOpenGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardListDialogFragment target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.textGotoGuard = null;
    target.llEmpty = null;
    target.avatar = null;
    target.username = null;
    target.tvGuardTeamNum = null;

    // Detaching the listeners drops the captured fragment, so the views no longer keep it
    // reachable.
    textGotoGuardView.setOnClickListener(null);
    textGotoGuardView = null;
    textOpenGuardView.setOnClickListener(null);
    textOpenGuardView = null;
  }
}
