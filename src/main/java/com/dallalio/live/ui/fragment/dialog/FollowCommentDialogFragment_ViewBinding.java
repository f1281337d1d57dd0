/*
 * Looks up the comment dialog's views by id inside a given source view and stores them in the
 * FollowCommentDialogFragment's fields. Clicks on the face, refresh and publish views are sent to
 * the fragment's single onViewClicked method, which tells them apart by view id. The constructor
 * must run on the UI thread once the layout holding these ids exists. Each required lookup throws
 * if an id is missing or has the wrong type. unbind clears every field and listener and can run
 * only once.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;
import com.dallalio.live.R;

public class FollowCommentDialogFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields. Set to null by unbind, which also marks the
   * bindings as cleared.
   */
  private FollowCommentDialogFragment target;

  /**
   * Held apart from the fragment's own field so unbind can still remove the listener after that
   * field has been nulled.
   */
  private View ivFaceView;

  private View ivRefreView;

  private View textPublishView;

  @UiThread
  public FollowCommentDialogFragment_ViewBinding(final FollowCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if edit_publishContent is absent or is not a RichEditText; the quoted text names the
    // field in that error.
    target.edit_publishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'edit_publishContent'", RichEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    // The debouncing listener turns rapid repeated taps into one onViewClicked call. The listener
    // captures target, so it stays attached until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refre, "field 'ivRefre' and method 'onViewClicked'");
    target.ivRefre = Utils.castView(view, R.id.iv_refre, "field 'ivRefre'", ImageView.class);
    ivRefreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_publish, "field 'textPublish' and method 'onViewClicked'");
    target.textPublish = Utils.castView(view, R.id.text_publish, "field 'textPublish'", TextView.class);
    textPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no click listener, so unbind only has to null their fields.
    target.rlSendpanel = Utils.findRequiredViewAsType(source, R.id.rl_sendpanel, "field 'rlSendpanel'", RelativeLayout.class);
    target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowCommentDialogFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_publishContent = null;
    target.ivFace = null;
    target.ivRefre = null;
    target.textPublish = null;
    target.rlSendpanel = null;
    target.emojiLayout = null;

    // Removing each listener releases the captured fragment, so the views no longer keep it
    // reachable after unbinding.
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    ivRefreView.setOnClickListener(null);
    ivRefreView = null;
    textPublishView.setOnClickListener(null);
    textPublishView = null;
  }
}
