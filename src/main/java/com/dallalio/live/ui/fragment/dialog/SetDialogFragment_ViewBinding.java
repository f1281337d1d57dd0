/*
 * Connects SetDialogFragment to its inflated layout. It finds each required view by id, casts it
 * into the fragment field where one exists, and routes every click through a debouncing listener
 * to onViewClicked. Each clickable view is also kept in a private field so unbind can detach its
 * listener. unbind nulls the fragment's view fields and removes every listener, and may run only
 * once.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallalio.live.R;
import com.dallalio.live.view.PullDismissCommonLayout;

public class SetDialogFragment_ViewBinding implements Unbinder {
  private SetDialogFragment target;

  /**
   * One reference per clickable view, used only to remove its click listener in unbind;
   * resolution, camera switch, room type and sound effect have no field on the fragment.
   */
  private View muteView;
  private View mirroringView;
  private View flashlightView;
  private View fieldControlledView;
  private View shotscreenView;
  private View setSendMsgView;
  private View settingResolutionView;
  private View cameraSwitchView;
  private View roomTypeView;
  private View settingSoundEffectView;

  @UiThread
  public SetDialogFragment_ViewBinding(final SetDialogFragment target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not a PullDismissCommonLayout; the quoted text
    // names the field in that error.
    target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissLayout'", PullDismissCommonLayout.class);
    View view;
    // The description names both the field and the click method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_mute, "field 'tvMute' and method 'onViewClicked'");
    target.tvMute = Utils.castView(view, R.id.tv_mute, "field 'tvMute'", TextView.class);
    muteView = view;
    // ButterKnife's debouncing listener drops further clicks until the next frame is posted, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mirroring, "field 'tvMirroring' and method 'onViewClicked'");
    target.tvMirroring = Utils.castView(view, R.id.tv_mirroring, "field 'tvMirroring'", TextView.class);
    mirroringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flashlight, "field 'tvFlashlight' and method 'onViewClicked'");
    target.tvFlashlight = Utils.castView(view, R.id.tv_flashlight, "field 'tvFlashlight'", TextView.class);
    flashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_field_controlled, "field 'tvFieldControlled' and method 'onViewClicked'");
    target.tvFieldControlled = Utils.castView(view, R.id.tv_field_controlled, "field 'tvFieldControlled'", TextView.class);
    fieldControlledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shotscreen, "field 'tv_shotscreen' and method 'onViewClicked'");
    target.tv_shotscreen = Utils.castView(view, R.id.tv_shotscreen, "field 'tv_shotscreen'", TextView.class);
    shotscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_send_msg, "field 'mTvSetSendMsg' and method 'onViewClicked'");
    target.mTvSetSendMsg = Utils.castView(view, R.id.tv_set_send_msg, "field 'mTvSetSendMsg'", TextView.class);
    setSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no fragment field are looked up only to attach the click handler and keep a
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_setting_resolution, "method 'onViewClicked'");
    settingResolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cameraSwitch, "method 'onViewClicked'");
    cameraSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roomType, "method 'onViewClicked'");
    roomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_sound_effect, "method 'onViewClicked'");
    settingSoundEffectView = view;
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
    SetDialogFragment target = this.target;
    // Guards against a second release; the target reference is dropped before fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it holding the destroyed view tree.
    target.mPullDismissLayout = null;
    target.tvMute = null;
    target.tvMirroring = null;
    target.tvFlashlight = null;
    target.tvFieldControlled = null;
    target.tv_shotscreen = null;
    target.mTvSetSendMsg = null;

    // Removing each listener drops the anonymous handler that holds the fragment, then the kept
    // reference is cleared.
    muteView.setOnClickListener(null);
    muteView = null;
    mirroringView.setOnClickListener(null);
    mirroringView = null;
    flashlightView.setOnClickListener(null);
    flashlightView = null;
    fieldControlledView.setOnClickListener(null);
    fieldControlledView = null;
    shotscreenView.setOnClickListener(null);
    shotscreenView = null;
    setSendMsgView.setOnClickListener(null);
    setSendMsgView = null;
    settingResolutionView.setOnClickListener(null);
    settingResolutionView = null;
    cameraSwitchView.setOnClickListener(null);
    cameraSwitchView = null;
    roomTypeView.setOnClickListener(null);
    roomTypeView = null;
    settingSoundEffectView.setOnClickListener(null);
    settingSoundEffectView = null;
  }
}
