/*
 * Assigns PersonalInfoActivity's view fields from its layout and nulls them out again. The
 * constructor resolves each id under the source view, and unbind clears the same fields. Adding a
 * field means adding it to both lists.
 */
package com.dallalio.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallalio.live.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private PersonalInfoActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws and stops the
    // binding, with the quoted field name in the message. Example: if the layout lacks
    // personal_iv, this first line fails and no later field is assigned.
    target.mPersonalIv = Utils.findRequiredViewAsType(source, R.id.personal_iv, "field 'mPersonalIv'", ImageView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mIbset = Utils.findRequiredViewAsType(source, R.id.ib_set, "field 'mIbset'", ImageButton.class);
    target.mIbUpdateBg = Utils.findRequiredViewAsType(source, R.id.ib_update_bg, "field 'mIbUpdateBg'", ImageButton.class);
    target.mRvMineNickname = Utils.findRequiredViewAsType(source, R.id.rv_mine_nickname, "field 'mRvMineNickname'", RelativeLayout.class);
    target.mRvBugunumber = Utils.findRequiredViewAsType(source, R.id.rv_bugunumber, "field 'mRvBugunumber'", RelativeLayout.class);
    target.mRvSex = Utils.findRequiredViewAsType(source, R.id.rv_sex, "field 'mRvSex'", RelativeLayout.class);
    target.mRvBirth = Utils.findRequiredViewAsType(source, R.id.rv_birth, "field 'mRvBirth'", RelativeLayout.class);
    target.mRvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'mRvLocation'", RelativeLayout.class);
    target.mRvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'mRvSign'", RelativeLayout.class);
    // Some ids differ from the field names: tv_name feeds mNickName and tv_bugunumbe feeds
    // mTvBuguNumber.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNickName'", TextView.class);
    target.mTvBuguNumber = Utils.findRequiredViewAsType(source, R.id.tv_bugunumbe, "field 'mTvBuguNumber'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.textCopyNum = Utils.findRequiredViewAsType(source, R.id.text_copyNum, "field 'textCopyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Calling unbind twice throws. The reference is cleared before the fields, so this object no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so code that touches these views after
    // unbind sees null.
    target.mPersonalIv = null;
    target.mUserAvatar = null;
    target.mIbset = null;
    target.mIbUpdateBg = null;
    target.mRvMineNickname = null;
    target.mRvBugunumber = null;
    target.mRvSex = null;
    target.mRvBirth = null;
    target.mRvLocation = null;
    target.mRvSign = null;
    target.mNickName = null;
    target.mTvBuguNumber = null;
    target.mTvSex = null;
    target.mTvBirth = null;
    target.mTvLocation = null;
    target.mTvSign = null;
    target.tvCopy = null;
    target.textCopyNum = null;
  }
}
