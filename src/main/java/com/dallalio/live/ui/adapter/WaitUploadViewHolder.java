/*
 * Binds one pending or in-progress video upload to a list row. refreshData first resets the row to
 * its status-text layout. It then picks a cover image and either a status text or a live progress
 * bar with a percentage. The progress bar appears only for the upload that the shared
 * VideoUploadController reports by sign, and that row's position is stored back in the controller.
 * The more button opens a MoreViewDialog built from the row's data, and all child views are looked
 * up once in the constructor so refreshData only writes values into them.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.dallalio.live.R;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.view.MoreViewDialog;
import com.dallalio.videoupload.uploadmodule.VideoUpload;
import com.dallalio.videoupload.uploadmodule.VideoUploadController;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class WaitUploadViewHolder  extends BaseHolder<VideoUpload> {

    MoreViewDialog moreViewDialog;
    Context  context;
    private TextView tv_videoname;
    private ImageView iv_uploadimage;
    private ProgressBar pb_progress;
    private TextView tv_uploadstate;
    private LinearLayout ll_videoinfo;
    private ImageButton btn_more;
    private List<VideoUpload> list;
    private RelativeLayout rl_progress;
    private TextView tv_progress;
    Handler handler;

    /**
     * Looks up every child view once. The info block is found under the rl_info id and cast to
     * LinearLayout, so the layout must declare it with that type or the cast fails.
     */
    public WaitUploadViewHolder(int itemId, ViewGroup parent, int maxChildCount, RecyclerView.RecycledViewPool recycledViewPool, Context context) {
        super(itemId, parent, maxChildCount);
        this.context=context;
        handler=new Handler();
        tv_videoname = (TextView) itemView.findViewById(R.id.tv_videoname);
        iv_uploadimage = (ImageView) itemView.findViewById(R.id.iv_uploadimage);
        pb_progress = (ProgressBar) itemView.findViewById(R.id.pb_progress);
        tv_uploadstate = (TextView) itemView.findViewById(R.id.tv_uploadstate);
        ll_videoinfo = (LinearLayout) itemView.findViewById(R.id.rl_info);
        btn_more = (ImageButton) itemView.findViewById(R.id.btn_more);
        tv_progress = (TextView) itemView.findViewById(R.id.tv_progress);
        rl_progress = (RelativeLayout) itemView.findViewById(R.id.rl_progress);
    }

    @Override
    public void refreshData(final VideoUpload data, int position) {

        LogUtils.eTag("==>",data.toString());

        // Prefers the local cover path; only when it is null or empty does the row fall back to
        // the remote cover URL.
        if(TextUtils.isEmpty(data.getCoverPath())){
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(context, data.getCover_url(), iv_uploadimage);
        }else{
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(context, data.getCoverPath(), iv_uploadimage);
        }
        tv_videoname.setText(data.getDescribe());
        // Rows are recycled, so every bind first restores the defaults: info hidden, status text
        // shown, progress hidden. The state branches below then only switch on what differs.
        ll_videoinfo.setVisibility(View.GONE);
        tv_uploadstate.setVisibility(View.VISIBLE);
        rl_progress.setVisibility(View.GONE);
        // States 2 and 4 each set their own fixed status text. State 3 hides the text and shows
        // progress only for the matching upload.
        if (data.getMState() == 2) {
            tv_uploadstate.setText("等待上传");
        } else if (data.getMState() == 4) {
            tv_uploadstate.setText("上传失败");
        } else if (data.getMState() == 3) {
            tv_uploadstate.setVisibility(View.GONE);
            // The sign comparison singles out the one upload the controller is running, and that
            // row's position is written back into the controller on each bind.
            if (data.getSign().equals(VideoUploadController.getInsatance().getUploadsign())) {
                VideoUploadController.getInsatance().setUploadPosition(position);
                rl_progress.setVisibility(View.VISIBLE);
                Log.e("getUploadsign==", "" + VideoUploadController.getInsatance().getUploadpro());
                pb_progress.setProgress((int) VideoUploadController.getInsatance().getUploadpro());
                // The secondary bar runs ten points ahead of the primary, e.g. progress 40 gives
                // secondary progress 50.
                pb_progress.setSecondaryProgress(pb_progress.getProgress() + 10);
                tv_progress.setText((int) VideoUploadController.getInsatance().getUploadpro() + "%");

            }
        }
        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap opens one dialog.
        RxView.clicks(btn_more)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A new dialog is built on every accepted tap from this row's data,
                        // replacing any earlier reference held in the field.
                        moreViewDialog=new MoreViewDialog(context,1,data,null,-1);
                        moreViewDialog.showAtLocation(itemView.findViewById(R.id.tv_videoname), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    }
                });

        // The base class's refreshData runs after this holder has written its own views.
        super.refreshData(data,position);
    }
}
