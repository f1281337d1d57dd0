/*
 * Shows two lists in one RecyclerView: pending uploads come first, then published videos. The view
 * type is chosen by position alone. Video positions are offset by the upload count when indexing
 * mVideos. Null lists count as empty. Every upload row holder gets the same RecycledViewPool.
 * Published rows open MoreViewDialog from their more button.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalio.live.R;
import com.dallalio.live.entity.response.VideoInfo;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.view.MoreViewDialog;
import com.dallalio.videoupload.uploadmodule.VideoUpload;

import java.util.List;

/**
 * 我的作品：上面是本地上传队列（WaitUploadViewHolder），下面是已发布的视频。
 * 两个列表都由调用方持有，这里只引用，调用方改完列表后自己通知刷新。
 */
public class UploadVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_UPLOAD = 0;
    private static final int TYPE_VIDEO = 1;

    /**
     * Shared pool that is handed to every upload row holder.
     */
    private final RecyclerView.RecycledViewPool mRecycledViewPool;
    private final Context mContext;
    private List<VideoInfo> mVideos;
    private List<VideoUpload> mUploads;

    public UploadVideoAdapter(RecyclerView.RecycledViewPool recycledViewPool, Context context) {
        mRecycledViewPool = recycledViewPool;
        mContext = context;
    }

    /**
     * @param videos  已发布的视频，可以为 null
     * @param uploads 上传队列，可以为 null
     */
    public void setData(List<VideoInfo> videos, List<VideoUpload> uploads) {
        mVideos = videos;
        mUploads = uploads;
        notifyDataSetChanged();
    }

    /**
     * A null upload list counts as zero rows, so the videos then start at position 0.
     */
    private int uploadCount() {
        return mUploads == null ? 0 : mUploads.size();
    }

    @Override
    public int getItemCount() {
        // Example: 2 uploads and 3 videos give 5 rows.
        return uploadCount() + (mVideos == null ? 0 : mVideos.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the upload count are upload rows; with 2 uploads, position 2 is the
        // first video.
        return position < uploadCount() ? TYPE_UPLOAD : TYPE_VIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_UPLOAD) {
            return new WaitUploadViewHolder(R.layout.item_wait_upload, parent, 0, mRecycledViewPool, mContext);
        }
        return new VideoViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class follows the view type. Upload rows index mUploads directly, and video
        // rows subtract the upload count: with 2 uploads, position 3 binds mVideos.get(1).
        if (holder instanceof WaitUploadViewHolder) {
            ((WaitUploadViewHolder) holder).refreshData(mUploads.get(position), position);
        } else {
            ((VideoViewHolder) holder).refreshData(mVideos.get(position - uploadCount()), position);
        }
    }

    /**
     * 已发布的一条：封面、描述、播放数和点赞数，更多里可以删除
     */
    class VideoViewHolder extends BaseHolder<VideoInfo> {

        private ImageView iv_uploadimage;
        private TextView tv_videoname;
        private TextView tv_play_sum;
        private TextView tv_zan_sum;

        /**
         * Finds the four views once for each holder.
         */
        VideoViewHolder(ViewGroup parent) {
            super(R.layout.item_upload_video, parent, 0);
            iv_uploadimage = (ImageView) itemView.findViewById(R.id.iv_uploadimage);
            tv_videoname = (TextView) itemView.findViewById(R.id.tv_videoname);
            tv_play_sum = (TextView) itemView.findViewById(R.id.tv_play_sum);
            tv_zan_sum = (TextView) itemView.findViewById(R.id.tv_zan_sum);
        }

        @Override
        public void refreshData(VideoInfo data, int position) {
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, data.getAnimate_url(), iv_uploadimage);
            tv_videoname.setText(data.getTitle());
            tv_play_sum.setText("播放 " + data.getPlay_sum());
            tv_zan_sum.setText("点赞 " + data.getZan_sum());
            // The dialog gets this video and the position across the whole adapter, which counts
            // the upload rows above it.
            itemView.findViewById(R.id.btn_more).setOnClickListener(v -> new MoreViewDialog(mContext, 1, null, data, position)
                    .showAtLocation(tv_videoname, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0));
            // The base refreshData runs only after the views are filled.
            super.refreshData(data, position);
        }
    }
}
