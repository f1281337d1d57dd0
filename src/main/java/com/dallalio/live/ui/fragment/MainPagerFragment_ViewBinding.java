package com.dallalio.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;

/**
 * Binds the three title/search views and the pager to MainPagerFragment and routes their clicks to
 * its onClick.
 */
public class MainPagerFragment_ViewBinding implements Unbinder {
  private MainPagerFragment target;

  private View followView;
  private View recommendView;
  private View searchView;

  @UiThread
  public MainPagerFragment_ViewBinding(final MainPagerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so each of these ids must exist in
    // fragment_main_pager.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    followView = view;
    // The debouncing listener drops a second click until the first has been handled, which avoids
    // double navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onClick'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  /**
   * May be called once only; a second call throws because target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFollow = null;
    target.tvRecommend = null;
    target.ivSearch = null;
    target.mViewPager = null;

    // Listeners are removed so the views no longer reference the fragment through the anonymous
    // click handlers.
    followView.setOnClickListener(null);
    followView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
