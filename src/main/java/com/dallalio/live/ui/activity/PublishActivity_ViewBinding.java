/*
 * Connects PublishActivity's view fields and its single click handler to the views under a root
 * view, and undoes that link on unbind. The constructor looks up each view by resource id and
 * checks its class before storing it in the activity's field. For thirteen of the views it
 * installs a debounced click listener that forwards to onViewClicked. Those thirteen views are
 * also kept in this object's own fields, so that unbind can detach their listeners after nulling
 * the activity's fields. Binding happens once, on the UI thread, and unbind may follow only once.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.textutillib.RichEditText;
import com.dallalio.live.R;

/**
 * The binding is live while target is set; unbind clears target, and a null target marks the
 * binding as already cleared.
 */
public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * Each view kept here has a listener that holds target, and unbind needs the view to remove that
   * listener. Four of them (iv_back, ll_topic, ll_atFriend and text_publish) are not stored on the
   * activity at all, so this is the only reference to them.
   */
  private View textLocationClickView;
  private View rlLocationClickView;
  private View rlPrivacyClickView;
  private View ivSearchBackClickView;
  private View privacysettingIvBackClickView;
  private View rlAlllookClickView;
  private View rlFriendlookClickView;
  private View rlOnlylookClickView;
  private View tvHidelocationClickView;
  private View ivBackClickView;
  private View llTopicClickView;
  private View llAtFriendClickView;
  private View textPublishClickView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.editPublishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'editPublishContent'", RichEditText.class);
    target.ivVideoPublishCover = Utils.findRequiredViewAsType(source, R.id.iv_videoPublishCover, "field 'ivVideoPublishCover'", ImageView.class);
    View view;
    // For a view that is both a field and a click target, the plain view is fetched once and cast
    // separately for the field. The same view then gets the listener, and the description names
    // both uses for the error text.
    view = Utils.findRequiredView(source, R.id.text_location, "field 'textLocation' and method 'onViewClicked'");
    target.textLocation = Utils.castView(view, R.id.text_location, "field 'textLocation'", TextView.class);
    textLocationClickView = view;
    // DebouncingOnClickListener drops a second tap that lands before the first has been handled
    // and the frame has passed, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same onViewClicked, so that method has to tell the
        // sources apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.cbSaveLocal = Utils.findRequiredViewAsType(source, R.id.cb_saveLocal, "field 'cbSaveLocal'", CheckBox.class);
    target.recycler_poisearch = Utils.findRequiredViewAsType(source, R.id.recycler_poisearch, "field 'recycler_poisearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rl_location' and method 'onViewClicked'");
    target.rl_location = Utils.castView(view, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    rlLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rl_privacy' and method 'onViewClicked'");
    target.rl_privacy = Utils.castView(view, R.id.rl_privacy, "field 'rl_privacy'", RelativeLayout.class);
    rlPrivacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'onViewClicked'");
    target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    ivSearchBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacysetting_iv_back, "field 'privacysetting_iv_back' and method 'onViewClicked'");
    target.privacysetting_iv_back = Utils.castView(view, R.id.privacysetting_iv_back, "field 'privacysetting_iv_back'", ImageView.class);
    privacysettingIvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_searchmorelocation = Utils.findRequiredViewAsType(source, R.id.rl_searchmorelocation, "field 'rl_searchmorelocation'", RelativeLayout.class);
    // This view is bound as a RelativeLayout, so the lookup fails at bind time if the layout
    // declares another class for this id.
    target.ll_publishvideoprivacysetting = Utils.findRequiredViewAsType(source, R.id.ll_publishvideoprivacysetting, "field 'll_publishvideoprivacysetting'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_alllook, "field 'rl_alllook' and method 'onViewClicked'");
    target.rl_alllook = Utils.castView(view, R.id.rl_alllook, "field 'rl_alllook'", RelativeLayout.class);
    rlAlllookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friendlook, "field 'rl_friendlook' and method 'onViewClicked'");
    target.rl_friendlook = Utils.castView(view, R.id.rl_friendlook, "field 'rl_friendlook'", RelativeLayout.class);
    rlFriendlookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onlylook, "field 'rl_onlylook' and method 'onViewClicked'");
    target.rl_onlylook = Utils.castView(view, R.id.rl_onlylook, "field 'rl_onlylook'", RelativeLayout.class);
    rlOnlylookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_alllook = Utils.findRequiredViewAsType(source, R.id.iv_alllook, "field 'iv_alllook'", ImageView.class);
    target.iv_friendlook = Utils.findRequiredViewAsType(source, R.id.iv_friendlook, "field 'iv_friendlook'", ImageView.class);
    target.iv_onlylook = Utils.findRequiredViewAsType(source, R.id.iv_onlylook, "field 'iv_onlylook'", ImageView.class);
    target.iv_showtype = Utils.findRequiredViewAsType(source, R.id.iv_showtype, "field 'iv_showtype'", ImageView.class);
    target.videoprivacy_content = Utils.findRequiredViewAsType(source, R.id.videoprivacy_content, "field 'videoprivacy_content'", TextView.class);
    target.recycler_morelocation = Utils.findRequiredViewAsType(source, R.id.recycler_morelocation, "field 'recycler_morelocation'", RecyclerView.class);
    target.et_keywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'et_keywords'", AutoCompleteTextView.class);
    target.swipe_fresh = Utils.findRequiredViewAsType(source, R.id.swipe_fresh, "field 'swipe_fresh'", SmartRefreshLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hidelocation, "field 'tv_hidelocation' and method 'onViewClicked'");
    target.tv_hidelocation = Utils.castView(view, R.id.tv_hidelocation, "field 'tv_hidelocation'", TextView.class);
    tvHidelocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    // From here on the views are click targets only: no activity field receives them, and the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    llTopicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_atFriend, "method 'onViewClicked'");
    llAtFriendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last listener. Adding another click view means adding a matching ClickView field
    // here and a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.text_publish, "method 'onViewClicked'");
    textPublishClickView = view;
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
    // Copying target to a local and clearing the field first lets the method null the activity's
    // fields while this object already counts as unbound. A second call to unbind hits the check
    // and throws.
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases its references to the views even while the
    // activity object itself lives on.
    target.editPublishContent = null;
    target.ivVideoPublishCover = null;
    target.textLocation = null;
    target.cbSaveLocal = null;
    target.recycler_poisearch = null;
    target.rl_location = null;
    target.rl_privacy = null;
    target.iv_search_back = null;
    target.privacysetting_iv_back = null;
    target.rl_searchmorelocation = null;
    target.ll_publishvideoprivacysetting = null;
    target.rl_alllook = null;
    target.rl_friendlook = null;
    target.rl_onlylook = null;
    target.iv_alllook = null;
    target.iv_friendlook = null;
    target.iv_onlylook = null;
    target.iv_showtype = null;
    target.videoprivacy_content = null;
    target.recycler_morelocation = null;
    target.et_keywords = null;
    target.swipe_fresh = null;
    target.tv_city = null;
    target.tv_hidelocation = null;
    target.tv_nodata = null;
    target.tv_refresh = null;
    target.ll_nodata = null;

    // Each anonymous listener captures target, so setting it to null removes the view's path back
    // to the activity. Every ClickView field is non-null here, because the constructor assigns
    // each one.
    textLocationClickView.setOnClickListener(null);
    textLocationClickView = null;
    rlLocationClickView.setOnClickListener(null);
    rlLocationClickView = null;
    rlPrivacyClickView.setOnClickListener(null);
    rlPrivacyClickView = null;
    ivSearchBackClickView.setOnClickListener(null);
    ivSearchBackClickView = null;
    privacysettingIvBackClickView.setOnClickListener(null);
    privacysettingIvBackClickView = null;
    rlAlllookClickView.setOnClickListener(null);
    rlAlllookClickView = null;
    rlFriendlookClickView.setOnClickListener(null);
    rlFriendlookClickView = null;
    rlOnlylookClickView.setOnClickListener(null);
    rlOnlylookClickView = null;
    tvHidelocationClickView.setOnClickListener(null);
    tvHidelocationClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llTopicClickView.setOnClickListener(null);
    llTopicClickView = null;
    llAtFriendClickView.setOnClickListener(null);
    llAtFriendClickView = null;
    textPublishClickView.setOnClickListener(null);
    textPublishClickView = null;
  }
}
