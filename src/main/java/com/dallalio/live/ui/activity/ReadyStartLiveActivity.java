/*
 * Prepares a live broadcast. A TXLivePusher shows a mirrored camera preview with the beauty
 * settings held in mBeautyParams, and the beauty dialog's changes are reapplied to it. A picked
 * cover is uploaded and its URL kept. On start, createRoom checks the room value and sends the
 * title, room type, password or price, and cover to the create-room request. On success it opens
 * StartLiveActivity with the room data, room type, sharpness code and a copy of the beauty values,
 * then finishes. The preview and cover picking are started through
 * ReadyStartLiveActivityPermissionsDispatcher, and onDestroy stops the preview.
 */
package com.dallalio.live.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.star.baselibrary.entity.BaseResponse;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.base.BaseActivity;
import com.dallalio.live.entity.response.bean.BeautyParams;
import com.dallalio.live.entity.response.bean.CreateRoomBean;
import com.dallalio.live.ui.fragment.dialog.BeautyDialogFragment;
import com.dallalio.live.utils.AppManager;
import com.dallalio.live.utils.FilterUtils;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 开播准备：摄像头预览和美颜，选封面、写标题、选房间类型（普通、密码、门票）和清晰度，
 * 开播时创建房间（Room.makeRoom）并进入主播直播间 StartLiveActivity。也是主播中心的入口。
 */
public class ReadyStartLiveActivity extends BaseActivity implements BeautyDialogFragment.OnBeautyParamsChangeListener {

    /**
     * Request code for the cover picker, matched in onActivityResult.
     */
    private static final int REQUEST_COVER = 1;
    /**
     * Sharpness codes indexed by the position of the checked button inside mRgSharpness. For
     * example, the second child gives "1".
     */
    private static final String[] SHARPNESS = {"0", "1", "2"};

    private TXLivePusher mLivePusher;
    private final BeautyDialogFragment.BeautyParams mBeautyParams = new BeautyDialogFragment.BeautyParams();
    private BeautyDialogFragment mBeautyDialogFragment;
    /** 上传后的封面地址，没选时为空 */
    private String mCoverUrl = "";
    private EditText mEtTitle;
    private EditText mEtRoomValue;
    private RadioGroup mRgRoomType;
    private RadioGroup mRgSharpness;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_ready_start_live;
    }

    @Override
    public boolean isSetFullScreen() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mEtTitle = findViewById(R.id.et_title);
        mEtRoomValue = findViewById(R.id.et_room_value);
        mRgRoomType = findViewById(R.id.rg_room_type);
        mRgSharpness = findViewById(R.id.rg_sharpness);
        // The camera preview is started through the dispatcher's permission-checked call rather
        // than by calling initLiveTencentPlay directly.
        ReadyStartLiveActivityPermissionsDispatcher.initLiveTencentPlayWithPermissionCheck(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.iv_cover).setOnClickListener(v -> ReadyStartLiveActivityPermissionsDispatcher.customCoverWithPermissionCheck(this));
        findViewById(R.id.tv_beauty).setOnClickListener(v -> showBeautyDialog());
        findViewById(R.id.tv_anchor_center).setOnClickListener(v -> gotoActivity(MyLiveActivity.class));
        findViewById(R.id.btn_start_live).setOnClickListener(v -> createRoom());
        mRgRoomType.setOnCheckedChangeListener((group, checkedId) -> {
            // Switching type clears the value so a password is not sent as a price. The field is
            // hidden for a normal room, and its hint is set. The hint also becomes the toast text
            // in createRoom when the field is empty.
            mEtRoomValue.setText("");
            mEtRoomValue.setVisibility(checkedId == R.id.rb_type_normal ? View.GONE : View.VISIBLE);
            mEtRoomValue.setHint(checkedId == R.id.rb_type_password ? "房间密码" : "门票价格（钻石）");
        });
    }

    /** 摄像头预览，带上当前的美颜 */
    void initLiveTencentPlay() {
        // The pusher exists only once this has run, which is why applyBeauty and onDestroy check
        // it for null.
        mLivePusher = new TXLivePusher(this);
        mLivePusher.startCameraPreview((TXCloudVideoView) findViewById(R.id.video_view));
        mLivePusher.setMirror(true);
        // Applies the current mBeautyParams, so values set before the preview started take effect
        // at once.
        applyBeauty();
    }

    /** 从相册选一张做封面 */
    void customCover() {
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("MaxNumber", 1);
        startActivityForResult(intent, REQUEST_COVER);
    }

    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    void showDeniedByCamera() {
        Toasty.info(this, "开播需要摄像头和麦克风权限").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ReadyStartLiveActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void showBeautyDialog() {
        // The dialog is created once and reused. It gets mBeautyParams and this activity as its
        // listener.
        if (mBeautyDialogFragment == null) {
            mBeautyDialogFragment = new BeautyDialogFragment();
            mBeautyDialogFragment.setBeautyParams(mBeautyParams);
            mBeautyDialogFragment.setListener(this);
        }
        // The isAdded check keeps a second tap from showing the same fragment instance again while
        // it is open.
        if (!mBeautyDialogFragment.isAdded()) {
            mBeautyDialogFragment.show(getSupportFragmentManager(), "BeautyDialogFragment", true);
        }
    }

    @Override
    public void onBeautyParamsChange(BeautyDialogFragment.BeautyParams beautyParams, int changeType) {
        // Reads mBeautyParams rather than the beautyParams argument, and reapplies every setting
        // whatever changeType is.
        applyBeauty();
    }

    private void applyBeauty() {
        if (mLivePusher != null) {
            mLivePusher.setBeautyFilter(0, mBeautyParams.mBeautyProgress, mBeautyParams.mWhiteProgress, mBeautyParams.mRuddyProgress);
            mLivePusher.setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), mBeautyParams.mFilterIdx));
            // The mix level is divided by 10. For example, level 5 gives a ratio of 0.5.
            mLivePusher.setSpecialRatio(mBeautyParams.mFilterMixLevel / 10.0f);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful pick with data, and uploads only the first image.
        if (requestCode == REQUEST_COVER && resultCode == RESULT_OK && data != null) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            if (list != null && !list.isEmpty()) {
                uploadCover(new File(list.get(0).getPath()));
            }
        }
    }

    /** 封面传到七牛，成功后显示并记下地址 */
    private void uploadCover(File file) {
        showDialog("正在上传封面…", false);
        // The file goes under the "live_cover" key. On success the dialog closes, the URL is kept
        // for createRoom's thumb and the cover view shows it. "封面上传失败" is the text handed over for
        // a failed upload.
        uploadToQiniu("live_cover", file.getName(), file, "封面上传失败", url -> {
            dismissDialog();
            mCoverUrl = url;
            GlideUtil.getInstance().loadSquareDefaultCorner(mthis, mCoverUrl, (ImageView) findViewById(R.id.iv_cover));
        });
    }

    private void createRoom() {
        int checked = mRgRoomType.getCheckedRadioButtonId();
        // Maps the checked button to a type code: password gives "1", ticket gives "2", and
        // anything else, including no selection, gives "0".
        String roomType = checked == R.id.rb_type_password ? "1" : checked == R.id.rb_type_ticket ? "2" : "0";
        String value = mEtRoomValue.getText().toString().trim();
        // Password and ticket rooms need a value. The field's hint is the message, for example
        // "房间密码" for a password room.
        if (!roomType.equals("0") && TextUtils.isEmpty(value)) {
            Toasty.info(this, mEtRoomValue.getHint()).show();
            return;
        }
        String sharpness = SHARPNESS[mRgSharpness.indexOfChild(findViewById(mRgSharpness.getCheckedRadioButtonId()))];
        Map<String, Object> map = new HashMap<>();
        map.put("title", mEtTitle.getText().toString().trim());
        map.put("type", roomType);
        // The value goes under "password" for type "1" and under "price" otherwise, so a normal
        // room sends price "".
        map.put(roomType.equals("1") ? "password" : "price", value);
        // thumb is "" when no cover was uploaded.
        map.put("thumb", mCoverUrl);
        showDialog("开播中…", false);
        AppApiService.getInstance().createRoom(map, new NetObserver<BaseResponse<CreateRoomBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CreateRoomBean> response) {
                dismissDialog();
                // The values are copied field by field from the dialog's BeautyParams into the
                // entity BeautyParams sent as the "beauty" extra.
                BeautyParams beauty = new BeautyParams();
                beauty.mBeautyProgress = mBeautyParams.mBeautyProgress;
                beauty.mWhiteProgress = mBeautyParams.mWhiteProgress;
                beauty.mRuddyProgress = mBeautyParams.mRuddyProgress;
                beauty.mFilterIdx = mBeautyParams.mFilterIdx;
                beauty.mFilterMixLevel = mBeautyParams.mFilterMixLevel;
                startActivity(new Intent(mthis, StartLiveActivity.class)
                        .putExtra("createRoom", response.getData())
                        .putExtra("roomType", roomType)
                        .putExtra("sharpness", sharpness)
                        .putExtra("beauty", beauty));
                // Closes this screen after the live room is launched.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the progress dialog closes and the message is shown, and the user
                // stays here with the form intact.
                dismissDialog();
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the preview was never started.
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(true);
        }
    }
}
