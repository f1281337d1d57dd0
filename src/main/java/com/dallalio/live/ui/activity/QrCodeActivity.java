/*
 * Runs a QR-code scanning screen fed by two sources. The ZBarView camera preview reports decoded
 * text to onScanQRCodeSuccess, and a gallery image chosen through tv_bar_right is decoded on a
 * worker thread and reaches the same method through a handler message. onScanQRCodeSuccess splits
 * results three ways: empty text resumes recognition, text without a URI scheme is looked up as an
 * invite code, and anything with a scheme goes to JsToJumpUtil before the screen finishes. The
 * camera follows the activity lifecycle: it is started with recognition in onStart, stopped in
 * onStop and released in onDestroy.
 */
package com.dallalio.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsToJumpUtil;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.QrCodeSloganResponse;
import com.dallalio.live.utils.Toasty;
import com.dallalio.live.view.SloganFindFriendDialog;
import com.dallalio.live.zbar.ZBarView;
import com.dallalio.live.zbar.qrcode.QRCodeDecoder;
import com.dallalio.live.zbar.qrcode.QRCodeView;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementing QRCodeView.Delegate lets the scanner view report results, camera errors and ambient
 * brightness here; initView registers this activity through setDelegate.
 */
public class QrCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * This value ties the pick request made in onRight to its branch in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 17;
    @BindView(R.id.zbarview)
    ZBarView mZbarView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.tv_bar_right)
    TextView tv_bar_right;
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;

    @BindView(R.id.scancode_lamplight)
    ToggleButton toggleButton;

    /**
     * Created in initView; codeDiscriminate posts decoded gallery results through it from its
     * worker thread.
     */
    private MyHandler<QrCodeActivity> handler;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 1 is the what value codeDiscriminate sets on its message, with the decoded text in obj.
        // That text then takes the same path as a camera scan.
        switch (msg.what) {
            case 1:
                if (null != msg.obj) {
                    onScanQRCodeSuccess(msg.obj.toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back with another result code and is dropped without a message.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
                String picturePath;
                Uri uri = data.getData();
                // A URI with an authority, such as a content URI, is resolved to a file path
                // through the media DATA column. A URI without one is taken as a plain path
                // through getPath.
                if (!TextUtils.isEmpty(uri.getAuthority())) {
                    Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (null == cursor) {
                        Toasty.info(mthis, "图片没找到").show();
                        return;
                    }
                    int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // An empty cursor, or one without the column, gives no path.
                    picturePath = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
                    cursor.close();
                } else {
                    picturePath = uri.getPath();
                }
                if (picturePath == null) {
                    Toasty.info(mthis, "图片路径为空").show();
                    return;
                }
                codeDiscriminate(picturePath);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // The handler must exist before any gallery decode can post to it, and setDelegate routes
        // the scanner callbacks below to this activity.
        handler = new MyHandler<>(this);
        mZbarView.setDelegate(this);
        //扫一扫与标题导航相连
        setUpBackToolbar("扫一扫");
        mToolbar.setNavigationIcon(R.mipmap.left_back);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        title_txt.setTextColor(getResources().getColor(R.color.white));
        tv_bar_right.setVisibility(View.VISIBLE);
        tv_bar_right.setTextColor(getResources().getColor(R.color.white));
        tv_bar_right.setText("相册");
    }

    @Override
    protected void initListener() {
        super.initListener();
        toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mZbarView.openFlashlight(); // 打开闪光灯
            } else {
                mZbarView.closeFlashlight(); // 关闭闪光灯
            }
        });
    }

    //识别成功
    @Override
    public void onScanQRCodeSuccess(String result) {
        // startSpot resumes recognition: at once after an empty result, and after an invite code's
        // lookup is over (findFriend), so the code still in view is not looked up again meanwhile. A
        // link is handed to JsToJumpUtil and the screen closes.
        vibrate();
        // Uri.parse decides the branch. A code like ABC123 has no scheme and goes to findFriend.
        // Any text with a colon before its first slash, question mark or hash gains a scheme and
        // is treated as a link.
        if (TextUtils.isEmpty(result)) {
            mZbarView.startSpot();
            Toasty.info(mthis, "没有扫描到任何结果！").show();
        } else if (TextUtils.isEmpty(Uri.parse(result).getScheme())) {
            // 不是链接，是好友的邀请码：像启动时剪贴板里的口令一样交给 Friends.friendcodeto
            findFriend(result);
        } else {
            // The link case does not resume recognition; the screen closes instead.
            JsToJumpUtil.getInstance().JsTo(result, mthis, "", false);
            finish();
        }

    }

    //监控环境亮度，动态显示闪光灯
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The hint is appended once while the scene is dark. When light returns, the tip is cut at
        // the hint's first position, so anything added after the hint is dropped too; for example,
        // tip T becomes T plus the hint, then T again.
        String tipText = mZbarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZbarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZbarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.d("mr.ck","打开相机出错");
        Toasty.success(mthis, "打开相机出错").show();
    }

    /**
     * Buzzes the device for 200 milliseconds on every scan result, empty ones included.
     */
    private void vibrate() {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
    }

    @OnClick(R.id.tv_bar_right)
    public void onRight(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
    }

    @OnClick(R.id.tv_invite_code)
    public void onInviteCode(View v) {
        Bundle bundle = new Bundle();
        // Passes the key qrcode, with the same string as its value, to InviteFriendActivity.
        bundle.putString("qrcode", "qrcode");
        gotoActivity(InviteFriendActivity.class, false, bundle);

    }

    @Override
    protected void onStart() {
        super.onStart();
        mZbarView.startCamera(); // 打开相机，但是并未开始识别
        mZbarView.startSpotAndShowRect(); // 开始识别，并显示扫描框
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop, mirroring onStart, which opens it after
        // super.onStart, so it is held only while the screen is in the started state.
        mZbarView.stopCamera();
        super.onStop();
    }

    private void codeDiscriminate(final String path) {
        // Decoding an image file runs on a new thread rather than the UI thread. Looper.prepare
        // gives that thread a Looper, which creating a toast off the main thread requires.
        new Thread(() -> {
            Looper.prepare();
            String zbar_result;
            // API 19 (KITKAT) and above use syncDecodeQRCode; older versions use
            // syncDecodeQRCode2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                zbar_result = QRCodeDecoder.syncDecodeQRCode(path);
            } else {
                zbar_result = QRCodeDecoder.syncDecodeQRCode2(path);
            }
            Log.i("zbar_result", Build.VERSION.SDK_INT + "--->" + zbar_result);
            if (TextUtils.isEmpty(zbar_result)) {
                Toasty.info(mthis, "扫描的结果为空").show();
            } else {
                // Instead of calling onScanQRCodeSuccess from this worker thread, the text is sent
                // to handler with what set to 1, the code handleMessage answers with that call.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = zbar_result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Sends the code under the key codestr. Every outcome resumes recognition: at once on no match
     * or an error, or when the friend dialog is dismissed.
     */
    private void findFriend(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("codestr", code);
        AppApiService.getInstance().friendcodeto(map, new NetObserver<BaseResponse<QrCodeSloganResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the request's subscription in this activity's composite disposable
                // set.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QrCodeSloganResponse> response) {
                QrCodeSloganResponse data = response.getData();
                // An empty user id counts as no user matching the code.
                if (TextUtils.isEmpty(data.getUser_id())) {
                    mZbarView.startSpot();
                    Toasty.info(mthis, "没有找到这个邀请码的好友").show();
                    return;
                }
                SloganFindFriendDialog sloganFindFriendDialog = new SloganFindFriendDialog(mthis);
                // The dismiss listener is set before show, so closing the dialog always resumes
                // recognition.
                sloganFindFriendDialog.setOnDismissListener(dialog -> mZbarView.startSpot());
                sloganFindFriendDialog.show();
                sloganFindFriendDialog.setAvatar(data.getAvatar());
                sloganFindFriendDialog.setNickName(data.getNickname());
                sloganFindFriendDialog.setFollow(data.getIs_follow());
                sloganFindFriendDialog.setUserId(data.getUser_id());
            }

            @Override
            public void onError(int code, String msg) {
                mZbarView.startSpot();
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        mZbarView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

}
