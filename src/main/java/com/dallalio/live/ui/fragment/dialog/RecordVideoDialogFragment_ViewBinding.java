/*
 * Looks up the record-video dialog's views in a source view and stores them in the target
 * fragment's fields. It also routes clicks on the save-location text, the publish text and the
 * cancel image to the fragment's single onViewClicked handler through debouncing listeners. The
 * constructor does every lookup and wiring step at once. unbind reverses it by clearing the
 * fragment fields and detaching each listener, and it may run only once.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;
import com.dallalio.live.gsyvideoplayer.video.LandLayoutVideo;

public class RecordVideoDialogFragment_ViewBinding implements Unbinder {
  private RecordVideoDialogFragment target;

  /**
   * Kept only so unbind can detach the click listener later; the two view fields below follow the
   * same pattern.
   */
  private View savelocationClickView;

  private View pulishClickView;

  private View cancleClickView;

  @UiThread
  public RecordVideoDialogFragment_ViewBinding(final RecordVideoDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout lacking any of these
    // ids fails here instead of leaving a null field to break later.
    view = Utils.findRequiredView(source, R.id.tv_savelocation, "field 'tvSavelocation' and method 'onViewClicked'");
    target.tvSavelocation = Utils.castView(view, R.id.tv_savelocation, "field 'tvSavelocation'", TextView.class);
    savelocationClickView = view;
    // The debouncing listener lets a rapid double tap reach onViewClicked once; all three views
    // share that one method, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pulish, "field 'tvPulish' and method 'onViewClicked'");
    target.tvPulish = Utils.castView(view, R.id.tv_pulish, "field 'tvPulish'", TextView.class);
    pulishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click listener, so unbind has no listener to detach for it.
    target.landRecordVideo = Utils.findRequiredViewAsType(source, R.id.land_record_video, "field 'landRecordVideo'", LandLayoutVideo.class);
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'iv_cancle' and method 'onViewClicked'");
    target.iv_cancle = Utils.castView(view, R.id.iv_cancle, "field 'iv_cancle'", ImageView.class);
    cancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RecordVideoDialogFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the teardown on
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSavelocation = null;
    target.tvPulish = null;
    target.landRecordVideo = null;
    target.iv_cancle = null;

    savelocationClickView.setOnClickListener(null);
    savelocationClickView = null;
    pulishClickView.setOnClickListener(null);
    pulishClickView = null;
    cancleClickView.setOnClickListener(null);
    cancleClickView = null;
  }
}
