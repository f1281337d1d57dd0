/*
 * Connects a RecordLrcView to the child views under a given root. Each required child is looked up
 * by id, cast to its expected type and stored in the target's fields. Four of those children also
 * get click listeners that forward to target.onClick, and they are kept in this object's own
 * fields so unbind can later detach those listeners. Construction must run on the UI thread before
 * the target reads its fields, and unbind may be called only once, after which the target's view
 * fields are null again.
 */
package com.dallalio.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dallalio.live.R;

public class RecordLrcView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private RecordLrcView target;

  /**
   * Held only so unbind can clear the listener set on this view; the target's own field is nulled
   * separately.
   */
  private View rSongLrcErrorView;
  private View rSoundEffectView;
  private View rSongAgainView;
  private View rSoundEndView;

  @UiThread
  public RecordLrcView_ViewBinding(RecordLrcView target) {
    // The target is its own root, so every id is searched within the RecordLrcView's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public RecordLrcView_ViewBinding(final RecordLrcView target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the id is absent under source,
    // so a layout without this child fails here rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.r_song_lrc_error, "field 'mRSongLrcError' and method 'onClick'");
    target.mRSongLrcError = Utils.castView(view, R.id.r_song_lrc_error, "field 'mRSongLrcError'", RelativeLayout.class);
    rSongLrcErrorView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled. All four clickable rows share target.onClick, which must tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_sound_effect, "field 'mRSoundEffect' and method 'onClick'");
    target.mRSoundEffect = Utils.castView(view, R.id.r_sound_effect, "field 'mRSoundEffect'", RelativeLayout.class);
    rSoundEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_song_again, "field 'mRSongAgain' and method 'onClick'");
    target.mRSongAgain = Utils.castView(view, R.id.r_song_again, "field 'mRSongAgain'", RelativeLayout.class);
    rSongAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_song_end, "field 'mRSoundEnd' and method 'onClick'");
    target.mRSoundEnd = Utils.castView(view, R.id.r_song_end, "field 'mRSoundEnd'", RelativeLayout.class);
    rSoundEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain bindings with no listener; each throws if the view found is not of the named class,
    // for example a TextView where AppCompatTextView is required.
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.mLtvLrcFirst = Utils.findRequiredViewAsType(source, R.id.tv_lrc_first, "field 'mLtvLrcFirst'", AppCompatTextView.class);
    target.mLtvLrcSecond = Utils.findRequiredViewAsType(source, R.id.tv_lrc_second, "field 'mLtvLrcSecond'", AppCompatTextView.class);
    target.mPbMusic = Utils.findRequiredViewAsType(source, R.id.pb_music, "field 'mPbMusic'", ProgressBar.class);
    target.mLottiePlaying = Utils.findRequiredViewAsType(source, R.id.lottie_playing, "field 'mLottiePlaying'", LottieAnimationView.class);
    target.mLlRootLrc = Utils.findRequiredViewAsType(source, R.id.ll_root_lrc, "field 'mLlRootLrc'", LinearLayout.class);
    target.mLLrcController = Utils.findRequiredViewAsType(source, R.id.l_lrc_controller, "field 'mLLrcController'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mLLrc = Utils.findRequiredViewAsType(source, R.id.l_lrc, "field 'mLLrc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordLrcView target = this.target;
    // A second unbind fails at once instead of touching listeners on views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRSongLrcError = null;
    target.mRSoundEffect = null;
    target.mRSongAgain = null;
    target.mRSoundEnd = null;
    target.mTvPlayTime = null;
    target.mLtvLrcFirst = null;
    target.mLtvLrcSecond = null;
    target.mPbMusic = null;
    target.mLottiePlaying = null;
    target.mLlRootLrc = null;
    target.mLLrcController = null;
    target.mTvEmpty = null;
    target.mLLrc = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the target.
    rSongLrcErrorView.setOnClickListener(null);
    rSongLrcErrorView = null;
    rSoundEffectView.setOnClickListener(null);
    rSoundEffectView = null;
    rSongAgainView.setOnClickListener(null);
    rSongAgainView = null;
    rSoundEndView.setOnClickListener(null);
    rSoundEndView = null;
  }
}
