/*
 * Binds LiveNiuDanJiDialogFragment's container and web view fields from its inflated layout,
 * failing if either is missing or has the wrong type. unbind clears both fields and throws if it
 * is called a second time.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;
import com.dallalio.live.view.CornersWebView;

public class LiveNiuDanJiDialogFragment_ViewBinding implements Unbinder {
  private LiveNiuDanJiDialogFragment target;

  @UiThread
  public LiveNiuDanJiDialogFragment_ViewBinding(LiveNiuDanJiDialogFragment target, View source) {
    this.target = target;

    target.mContainser = Utils.findRequiredViewAsType(source, R.id.container_framelayout01, "field 'mContainser'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wvview, "field 'mWebView'", CornersWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNiuDanJiDialogFragment target = this.target;
    // Clearing the target before nulling the fields makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainser = null;
    target.mWebView = null;
  }
}
