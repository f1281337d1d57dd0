/*
 * Binds MovieLiveDialogFragment's float button, chat input and send button from its inflated
 * layout. It routes clicks on both buttons to onViewClicked through DebouncingOnClickListener. The
 * constructor fails through ButterKnife's Utils if any required view is missing or has the wrong
 * type. unbind nulls the fields, removes both listeners and may run only once.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class MovieLiveDialogFragment_ViewBinding implements Unbinder {
  private MovieLiveDialogFragment target;

  /**
   * Both buttons are kept so unbind can detach their listeners.
   */
  private View view2131296472;

  private View view2131296518;

  @UiThread
  public MovieLiveDialogFragment_ViewBinding(final MovieLiveDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_float, "field 'btnFloat' and method 'onViewClicked'");
    target.btnFloat = Utils.castView(view, R.id.btn_float, "field 'btnFloat'", Button.class);
    view2131296472 = view;
    // A repeated tap is ignored until the current one has been handled, so a quick double tap
    // toggles or sends only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editChat = Utils.findRequiredViewAsType(source, R.id.edit_chat, "field 'editChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sendChat, "field 'btnSendChat' and method 'onViewClicked'");
    target.btnSendChat = Utils.castView(view, R.id.btn_sendChat, "field 'btnSendChat'", Button.class);
    view2131296518 = view;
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
    MovieLiveDialogFragment target = this.target;
    // A second unbind call throws here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFloat = null;
    target.editChat = null;
    target.btnSendChat = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
  }
}
