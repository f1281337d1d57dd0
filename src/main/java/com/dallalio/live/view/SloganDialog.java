/*
 * Centered alert dialog that shows a slogan and an avatar and offers two rows that copy stored
 * text to the clipboard and open another app. onCreateView builds and binds the layout, so
 * setSlogan and setAvatar work only after it has run. setText only stores the string that the row
 * clicks copy later.
 */
package com.dallalio.live.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.dallalio.live.R;
import com.dallalio.live.application.MyApplication;
import com.dallalio.live.utils.FontsUtils;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.utils.Util;

/**
 * 分享
 */
public class SloganDialog extends BaseAlertDialog<SloganDialog> {

  @BindView(R.id.avatar)
  ImageView mAvatar;
  @BindView(R.id.ll_qq)
  View ll_qq;
  @BindView(R.id.ll_wx)
  View ll_wx;
  @BindView(R.id.tv_slogan)
  SpacingTextView tv_slogan;
  /**
   * Copied to the clipboard by either row; null until setText is called.
   */
  private String text;

  public SloganDialog(Context context) {
    super(context);
  }

  public View onCreateView() {

    // Inflated with the application context, then bound so the @BindView fields and the close
    // handler are set.
    View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_slogan, null);
    ButterKnife.bind(this, inflate);
    // White rounded background whose 5 dp corner radius is converted to pixels.
    inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"),
        dp2px(5)));
    widthScale(0.8f);

    showAnim(new BounceTopEnter());
    dismissAnim(new SlideBottomExit());
    // Letter spacing is applied only after binding, because tv_slogan is null before it.
    tv_slogan.setLetterSpacing(15);
    // When the app is present, the text is copied under the label copyCode and that package's
    // launch intent is started; otherwise a toast asks the user to install it first. The ll_wx row
    // below follows the same steps for its own package.
    ll_qq.setOnClickListener(v -> {
      if (Util.isQQClientAvailable()) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mag = ClipData.newPlainText("copyCode", text);
        cm.setPrimaryClip(mag);
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
        mContext.startActivity(intent);
      } else {
        Toasty.info(mContext, "请先安装QQ,再尝试").show();
      }
    });
    ll_wx.setOnClickListener(v -> {
      if (Util.isWeixinAvilible()) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mag = ClipData.newPlainText("copyCode", text);
        cm.setPrimaryClip(mag);
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        mContext.startActivity(intent);
      } else {
        Toasty.info(mContext, "请先安装微信,再尝试").show();
      }
    });
    return inflate;
  }

  public void setText(String text) {
    this.text = text;
  }

  /**
   * Needs onCreateView to have bound tv_slogan; the font is applied after the text is set.
   */
  public void setSlogan(String slogan) {
    tv_slogan.setText(slogan);
    FontsUtils.getInstance().setOcticons("medium", tv_slogan);
  }

  /**
   * Loads the image into mAvatar as a round image, which likewise needs the binding to have run.
   */
  public void setAvatar(String avatar) {
    GlideUtil.getInstance().loadRound(mContext, avatar, mAvatar);
  }

  @OnClick(R.id.iv_close)
  public void onClose(View v) {
    dismiss();
  }


}
