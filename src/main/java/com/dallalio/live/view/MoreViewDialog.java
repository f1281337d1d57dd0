/*
 * Shows a bottom action sheet in a PopupWindow with reupload, delete and cancel for one video. A
 * queue item is handled locally by HttpUploadManager, while a published video is deleted through
 * the API call in deleteVideo, whose success shows the server message and posts an
 * UploadVideoEvent. Showing dims the host Activity window to 0.8 alpha, and every dismissal,
 * whether by button, outside touch or back key, restores 1 through the dismiss listener.
 */
package com.dallalio.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.star.baselibrary.entity.BaseResponse;
import com.dallalio.live.R;
import com.dallalio.live.api.AppApiService;
import com.dallalio.live.api.NetObserver;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.event.UploadVideoEvent;
import com.dallalio.live.utils.Toasty;
import com.dallalio.videoupload.uploadmodule.HttpUploadManager;
import com.dallalio.videoupload.uploadmodule.VideoUpload;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 更多操作：上传队列里的一条可以删除，上传失败的可以重新上传；已发布的视频可以删除（Video.delOwnFilm，成功后发 UploadVideoEvent）。
 * 内部用一个 PopupWindow 显示；只开放 showAtLocation(View, ...)，这样传入泛型的 findViewById 结果时
 * 不会和 PopupWindow 的 showAtLocation(IBinder, ...) 产生重载歧义。
 */
public class MoreViewDialog {

    private Context mContext;
    private PopupWindow mPopupWindow;

    /**
     * @param context     必须是 Activity，弹出时把窗口调暗
     * @param type        打开的位置，1 为我的作品（同 ReportViewDialog.MY_UPLOADVIDEO）
     * @param videoUpload 上传队列里的一条
     * @param videoInfo   已发布的视频，上传队列里的一条传 null（这时 videoUpload 传 null）
     * @param position    已发布视频在列表里的位置，上传队列里的一条传 -1
     */
    public MoreViewDialog(Context context, int type, final VideoUpload videoUpload, final VideoInfo videoInfo, final int position) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_more_view, null);
        TextView tvReupload = (TextView) view.findViewById(R.id.tv_more_reupload);
        TextView tvDelete = (TextView) view.findViewById(R.id.tv_more_delete);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_more_cancel);
        // 只有上传失败的才能重新上传
        tvReupload.setVisibility(videoUpload != null && videoUpload.getMState() == VideoUpload.STATE_FAILED ? View.VISIBLE : View.GONE);
        tvReupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUploadManager.getInstance().reUpload(videoUpload);
                mPopupWindow.dismiss();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target depends only on videoUpload: non-null means a queue item, otherwise
                // the published videoInfo and its position are used.
                if (videoUpload != null) {
                    HttpUploadManager.getInstance().deleteVideo(videoUpload);
                } else {
                    deleteVideo(videoInfo, position);
                }
                // The popup closes right away; for a published video the server result arrives
                // later through the observer.
                mPopupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The last argument makes the popup focusable, so it takes key events and the back key
        // closes it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.uploadvideo_anim);
        // 透明但非空的背景，点外面才能关闭
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every way of closing, so the dimming set in showAtLocation is always
                // undone.
                setBackgroundAlpha(1f);
            }
        });
    }

    private void deleteVideo(VideoInfo videoInfo, final int position) {
        Map<String, Object> map = new HashMap<>();
        // The request carries only the video id; position is kept just for the event posted on
        // success.
        map.put("video_id", videoInfo.getId());
        AppApiService.getInstance().delownFile(map, new NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                Toasty.info(mContext, response.getMsg()).show();
                // The event carries the list position passed to the constructor, telling
                // subscribers which entry was deleted.
                EventBus.getDefault().post(new UploadVideoEvent(position));
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mContext, msg).show();
            }
        });
    }

    /**
     * 在 parent 所在窗口里弹出，同时把窗口调暗
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dimming first means the window is already faded when the popup animates in.
        setBackgroundAlpha(0.8f);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        // The alpha applies to the whole Activity window, so 0.8 fades everything behind the
        // popup.
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
