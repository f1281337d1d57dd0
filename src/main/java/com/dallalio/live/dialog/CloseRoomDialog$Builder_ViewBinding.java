/*
 * Binds the close-room dialog builder's view fields to views found by id in its inflated layout,
 * and clears them on unbind. The constructor fills each field and fails if a required view is
 * missing or of the wrong type. unbind nulls the same fields and may run only once per binding.
 */
package com.dallalio.live.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CloseRoomDialog$Builder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private CloseRoomDialog.Builder target;

  @UiThread
  public CloseRoomDialog$Builder_ViewBinding(CloseRoomDialog.Builder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source, so a layout change that drops a view
    // fails at bind time.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
    target.textSure = Utils.findRequiredViewAsType(source, R.id.text_sure, "field 'textSure'", TextView.class);
    // The avatar must be a CircleImageView, the type of the builder's field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    CloseRoomDialog.Builder target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textContent = null;
    target.textClose = null;
    target.textSure = null;
    target.ivHead = null;
  }
}
