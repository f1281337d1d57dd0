/*
 * Connects OpenGuardDialogFragment's annotated fields and click handler to the views under a
 * layout root. The constructor looks up each required view by id, casts it to the field type and
 * stores it on the target. The four clickable views get listeners that forward to onViewClicked
 * and are kept in fields so unbind can detach them. unbind reverses this and may run only once.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OpenGuardDialogFragment_ViewBinding implements Unbinder {
  private OpenGuardDialogFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131298488;

  private View view2131297115;

  private View view2131297192;

  private View view2131298504;

  @UiThread
  public OpenGuardDialogFragment_ViewBinding(final OpenGuardDialogFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here with an exception naming the field, so layout
    // changes surface at bind time.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.tvGuardTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_guardTeamNum, "field 'tvGuardTeamNum'", TextView.class);
    target.rlvOpen = Utils.findRequiredViewAsType(source, R.id.rlv_open, "field 'rlvOpen'", RecyclerView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.rlvFeatures = Utils.findRequiredViewAsType(source, R.id.rlv_features, "field 'rlvFeatures'", RecyclerView.class);
    // The open button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.text_open, "field 'textOpen' and method 'onViewClicked'");
    target.textOpen = Utils.castView(view, R.id.text_open, "field 'textOpen'", TextView.class);
    view2131298488 = view;
    // The debouncing listener ignores clicks that follow another too quickly, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only route clicks and have no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_recharge, "method 'onViewClicked'");
    view2131298504 = view;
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
    OpenGuardDialogFragment target = this.target;
    // A second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.username = null;
    target.tvGuardTeamNum = null;
    target.rlvOpen = null;
    target.textBalance = null;
    target.rlvFeatures = null;
    target.textOpen = null;

    // Clearing listeners drops their references to the fragment.
    view2131298488.setOnClickListener(null);
    view2131298488 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131298504.setOnClickListener(null);
    view2131298504 = null;
  }
}
