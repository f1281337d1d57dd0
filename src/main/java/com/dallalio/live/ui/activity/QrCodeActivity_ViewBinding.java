/*
 * Binds QrCodeActivity's six view fields by resource id, and wires tv_bar_right to onRight and
 * tv_invite_code to onInviteCode through debounced click listeners. Those two clickable views are
 * also kept here, so that unbind can detach their listeners after nulling the activity's fields.
 * unbind may run only once; a second call throws.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;
import com.dallalio.live.zbar.ZBarView;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  private View tvBarRightClickView;
  private View tvInviteCodeClickView;

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    // The window's decor view is the search root, so the layout must already be set; a missing id
    // or a wrong class makes a lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    target.mZbarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZbarView'", ZBarView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tv_bar_right' and method 'onRight'");
    target.tv_bar_right = Utils.castView(view, R.id.tv_bar_right, "field 'tv_bar_right'", TextView.class);
    tvBarRightClickView = view;
    // The debounced listener means a fast double tap on the album button opens the image picker
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code' and method 'onInviteCode'");
    target.tv_invite_code = Utils.castView(view, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    tvInviteCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteCode(p0);
      }
    });
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.scancode_lamplight, "field 'toggleButton'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeActivity target = this.target;
    // Clearing target before the fields are nulled marks the binding as spent, so a repeated
    // unbind fails here instead of touching already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZbarView = null;
    target.mToolbar = null;
    target.title_txt = null;
    target.tv_bar_right = null;
    target.tv_invite_code = null;
    target.toggleButton = null;

    tvBarRightClickView.setOnClickListener(null);
    tvBarRightClickView = null;
    tvInviteCodeClickView.setOnClickListener(null);
    tvInviteCodeClickView = null;
  }
}
