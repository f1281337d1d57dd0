/*
 * Binds MoviePlayerActivity's views on top of the base class binding. The constructor looks up
 * three views into the activity's fields and gives seven more a debouncing click listener that
 * passes the clicked view to target.onViewClicked. Those seven views are kept in fields so that
 * unbind can detach their listeners. unbind clears everything in one pass, then delegates to the
 * superclass, and works only once.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class MoviePlayerActivity_ViewBinding extends MovieLiveActivityBase_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind is detected.
   */
  private com.dallalio.live.ui.activity.MoviePlayerActivity target;

  /**
   * Each of these seven View fields keeps one clicked view until unbind, which needs it to remove
   * the listener; this one holds iv_live_chat.
   */
  private View view2131297121;

  private View view2131297124;

  private View view2131297131;

  private View view2131297122;

  private View view2131297133;

  private View view2131296439;

  private View view2131298614;

  @UiThread
  public MoviePlayerActivity_ViewBinding(com.dallalio.live.ui.activity.MoviePlayerActivity target) {
    // Uses the window's decor view as the lookup root, so every required id below must be present
    // in the activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoviePlayerActivity_ViewBinding(final com.dallalio.live.ui.activity.MoviePlayerActivity target,
      View source) {
    // The superclass binds its own views from the same source before this class binds its views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error message.
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    target.flBottomMenu = Utils.findRequiredViewAsType(source, R.id.fl_bottom_menu, "field 'flBottomMenu'", FrameLayout.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_videoTitle, "field 'tvVideoTitle'", TextView.class);
    // The single local view is reused for each lookup, so it is copied into its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_live_chat, "method 'onViewClicked'");
    view2131297121 = view;
    // Every listener forwards the clicked view itself, so the one onViewClicked method receives
    // all seven clicks and gets the source view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_share, "method 'onViewClicked'");
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "method 'onViewClicked'");
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_zoom, "method 'onViewClicked'");
    view2131297133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
    view2131298614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    com.dallalio.live.ui.activity.MoviePlayerActivity target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoomInfo = null;
    target.flBottomMenu = null;
    target.tvVideoTitle = null;

    // Removing each listener drops the view's reference to an anonymous listener that captures the
    // target activity.
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131298614.setOnClickListener(null);
    view2131298614 = null;

    // The superclass is unbound last, after this class has released its own fields.
    super.unbind();
  }
}
