/*
 * Shows a just-recorded video in a full-screen dialog and lets the user discard it, publish it or
 * save it. onCreateDialog binds the views and sets up the window and back-key handling, then
 * initView reads the path, cover, duration and other values from the arguments. initView extracts
 * a frame from the video to use as the cover and starts a muted looping preview. Each button
 * closes the dialog after acting: cancel deletes the file, publish hands the paths and duration to
 * PublishActivity, and save registers the file in the MediaStore video collection. onDestroy
 * releases all players.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseDialogFragment;
import com.dallalio.live.gsyvideoplayer.video.LandLayoutVideo;
import com.dallalio.live.listener.DialogListener;
import com.dallalio.live.ui.activity.PublishActivity;
import com.dallalio.live.utils.DownLoadVideoUtil;
import com.dallalio.live.utils.FileUtils;
import com.dallalio.live.utils.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 录制视频展示
 */
public class RecordVideoDialogFragment extends BaseDialogFragment {

    /**
     * Holds the binding from onCreateDialog; it stays null if the dialog was never built.
     */
    Unbinder unbinder;

    @BindView(R.id.iv_cancle)
    ImageView iv_cancle;
    @BindView(R.id.tv_pulish)
    TextView tvPulish;
    @BindView(R.id.tv_savelocation)
    TextView tvSavelocation;
    @BindView(R.id.land_record_video)
    LandLayoutVideo landRecordVideo;

    /**
     * Set to the activity in onCreateDialog. The save action uses it to get the content resolver.
     */
    private Context mContext;

    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    ValueAnimator objectAnimator;

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_recordvideo, null);
        // Binding comes before initView, because initVideoInfo uses landRecordVideo.
        unbinder = ButterKnife.bind(this, content);
        mContext = getActivity();
        Dialog dialog = new Dialog(mContext, R.style.BottomViewTheme_Transparent);
        dialog.setContentView(content);
        // Touching outside does not close the dialog. It closes through cancel, publish or save,
        // and the back key deletes the recording first.
        dialog.setCanceledOnTouchOutside(false);
        // On the back key's ACTION_UP the recording is deleted. Returning false still lets the
        // default back handling cancel the dialog. The key-down event is ignored so the file is
        // deleted only once per press.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    FileUtils.deleteFile(VIDEO_RECORD_VIDEPATH);
                }
                return false;
            }
        });

        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Centered with MATCH_PARENT in both directions, so the preview fills the screen.
        wl.gravity = Gravity.CENTER;
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        objectAnimator = ValueAnimator.ofFloat(0, 1000);
        initView(dialog);
        return dialog;
    }

    /**
     * These fields are filled from the arguments in initView. The cover path may later be replaced
     * by getVideoThumbnail.
     */
    int VIDEO_RECORD_TYPE;
    int VIDEO_RECORD_RESULT;
    long VIDEO_RECORD_DURATION;
    String VIDEO_RECORD_VIDEPATH;
    String VIDEO_RECORD_COVERPATH;
    String VIDEO_RECORD_DESCMSG;
    private float screen_height;
    private float screen_width;
    private float mWidth;
    private float mHeight;

    private void initView(Dialog dialog) {
        // getArguments() must be non-null. A missing int key gives 0, "duration" defaults to 0L,
        // and a missing string key gives null.
        VIDEO_RECORD_TYPE = getArguments().getInt("type");
        VIDEO_RECORD_RESULT = getArguments().getInt("result");
        VIDEO_RECORD_DURATION = getArguments().getLong("duration", 0L);
        VIDEO_RECORD_DESCMSG = getArguments().getString("descmsg");
        VIDEO_RECORD_VIDEPATH = getArguments().getString("path");
        VIDEO_RECORD_COVERPATH = getArguments().getString("coverpath");
        // This runs before initVideoInfo because a successful extraction overwrites
        // VIDEO_RECORD_COVERPATH with the saved frame. The preview and the publish action then use
        // that frame, and fall back to the "coverpath" argument when extraction fails.
        getVideoThumbnail(VIDEO_RECORD_VIDEPATH);
        initVideoInfo(VIDEO_RECORD_VIDEPATH, "", VIDEO_RECORD_COVERPATH);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_cancle, R.id.tv_pulish, R.id.tv_savelocation})
    public void onViewClicked(View view) {
        // Every branch dismisses the dialog. Only cancel deletes the file; publish and save keep
        // it on disk.
        switch (view.getId()) {
            case R.id.iv_cancle:
                FileUtils.deleteFile(VIDEO_RECORD_VIDEPATH);
                dismiss();
                break;
            case R.id.tv_pulish:
                // The file is not deleted here, because the publish screen receives its path and
                // needs it.
                Intent intent = new Intent(getContext(), PublishActivity.class);
                intent.putExtra("mVideoPath", VIDEO_RECORD_VIDEPATH);
                intent.putExtra("mCoverImagePath", VIDEO_RECORD_COVERPATH);
                intent.putExtra("mVideoDuration", VIDEO_RECORD_DURATION);
                startActivity(intent);
                dismiss();
                break;
            case R.id.tv_savelocation:
                // The file stays where it is. A MediaStore entry dated with the current time is
                // inserted for it in the external video collection, so gallery apps can see it.
                File file = new File(VIDEO_RECORD_VIDEPATH);
                ContentResolver localContentResolver = mContext.getContentResolver();
                ContentValues localContentValues = DownLoadVideoUtil.getVideoContentValues(mContext, file, System.currentTimeMillis());
                localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化预览视频
     */
    private void initVideoInfo(String mPath, String name, String mUrl) {
        // The player's title and back button are hidden before setUp and again after it, so the
        // preview shows no title bar controls.
        landRecordVideo.getTitleTextView().setVisibility(View.GONE);
        landRecordVideo.getBackButton().setVisibility(View.GONE);

        //设置本地路径
        landRecordVideo.setUp(mPath, true, name);

        landRecordVideo.getTitleTextView().setVisibility(View.GONE);
        landRecordVideo.getBackButton().setVisibility(View.GONE);

        //开启自动旋转全屏
        landRecordVideo.setAutoFullWithSize(true);
        //打开播放器触摸
        landRecordVideo.setIsTouchWiget(true);
        //全屏按键功能键
        landRecordVideo.getFullscreenButton().setVisibility(View.GONE);
        //设置是否静音
        GSYVideoManager.instance().setNeedMute(true);
        //开始播放
        landRecordVideo.startPlayLogic();
    }

    /**
     * 获取视频第一帧 作为展示封面
     */
    public Bitmap getVideoThumbnail(String filePath) {//视频第一帧
        // The method returns null when the frame cannot be read.
        Bitmap media = null;
        String[] microKind = new String[]{MediaStore.Video.Media.DATA,
                MediaStore.Video.Thumbnails.VIDEO_ID};
        MediaMetadataRetriever media_metadata_retriever = new MediaMetadataRetriever();

        try {
            // A bad or null path throws IllegalArgumentException here. That exception and any
            // other RuntimeException are logged, and media stays null.
            media_metadata_retriever.setDataSource(filePath);
            // With no time argument, getFrameAtTime() leaves the choice of frame to the retriever.
            media = media_metadata_retriever.getFrameAtTime(); // frame image
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // release() sits in finally so the retriever is freed on both success and failure.
                // Any exception it throws is only logged.
                media_metadata_retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The cover path is replaced only when a frame exists and saveBitmap succeeds. A
        // FileNotFoundException leaves the previous value in place.
        if (media != null) {
            try {
                //存入本地
                VIDEO_RECORD_COVERPATH = ImageUtils.saveBitmap(media);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return media;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before onCreateDialog bound it.
        if (unbinder != null)
            unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stops the preview started in initVideoInfo. It releases every player managed by
        // GSYVideoManager, not just this dialog's player.
        GSYVideoManager.releaseAllVideos();
    }
}
