/*
 * Shows a RecyclerView list of background music items and leaves the rest to the caller through
 * three optional callbacks. A row tap reports the row position and its "use" view. A collect tap
 * reports the icon, the music id and the position. A "use" tap downloads the track into app
 * storage and reports the local path. The adapter reads each item's isPlay flag to decide whether
 * "use" shows, but never sets it; the caller changes items and notifies. The list is the caller's
 * own object, and removeIndex changes it directly.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalio.live.R;
import com.dallalio.live.entity.response.MusicRespone;
import com.dallalio.live.utils.DimensUtil;
import com.dallalio.live.utils.DownLoadVideoUtil;
import com.dallalio.live.utils.GlideUtil;
import com.dallalio.live.utils.Toasty;

import java.io.File;
import java.util.List;

/**
 * 选背景音乐的列表（收藏的、发现的）：封面、歌名、作者、收藏按钮；点一行试听或停止，试听中的那行显示"使用"，
 * 点"使用"把音乐下载到本地后回调。
 */
public class MusicCollectAdapter extends RecyclerView.Adapter<MusicCollectAdapter.ViewHolder> {

    /**
     * Gets the collect icon view, the music id and the row's adapter position, so the caller can
     * send the request and update the icon.
     */
    public interface onCollectCallback {
        void onCollectCallBackListener(ImageView mIvCollect, String musicId, int i);
    }

    /**
     * Called only when the download returned a local path; it gets the music id, that path and the
     * link the file was fetched from.
     */
    public interface onDownLoadFinishCallBack {
        void onDownLoadFinish(String musicId, String localPath, String link);
    }

    /**
     * Gets the tapped row's current adapter position and that row's "use" view.
     */
    public interface onItemClickListener {
        void onItemClickListener(int position, ImageView iv_use);
    }

    /**
     * The caller's list object itself, not a copy; edits made by the caller need a notify call
     * from the caller.
     */
    private final List<MusicRespone> mData;
    private onCollectCallback mCollectCallback;
    private onDownLoadFinishCallBack mDownLoadFinishCallBack;
    private onItemClickListener mItemClickListener;

    public MusicCollectAdapter(List<MusicRespone> data) {
        mData = data;
    }

    public void setOnCollectCallback(onCollectCallback callback) {
        mCollectCallback = callback;
    }

    public void setOnDownLoadFinishCallBack(onDownLoadFinishCallBack callBack) {
        mDownLoadFinishCallBack = callBack;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mItemClickListener = listener;
    }

    public MusicRespone getItemPos(int position) {
        return mData.get(position);
    }

    /**
     * Removes from the shared list, so the caller's list shrinks too, then redraws every row
     * because the positions below the removed row shift.
     */
    public void removeIndex(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MusicRespone item = mData.get(position);
        Context context = holder.itemView.getContext();
        GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getCover(), holder.ivCover);
        holder.tvTitle.setText(item.getTitle());
        holder.tvAuthor.setText(item.getAuthor());
        // An is_collect of exactly 1 shows the selected icon; any other value shows the unselected
        // one.
        holder.ivCollect.setImageResource(item.getIs_collect() == 1 ? R.mipmap.collection_btn_select : R.mipmap.comment_unfocus);
        // 收起"使用"的动画会把宽度改成 0，显示时恢复
        holder.ivUse.getLayoutParams().width = DimensUtil.dp2px(context, 56);
        // Only rows whose item reports isPlay() true show the "use" button; every other row hides
        // it.
        holder.ivUse.setVisibility(item.isPlay() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // The position is read when the tap happens, so it stays right after rows above
                // have been removed.
                mItemClickListener.onItemClickListener(holder.getAdapterPosition(), holder.ivUse);
            }
        });
        holder.ivCollect.setOnClickListener(v -> {
            if (mCollectCallback != null) {
                mCollectCallback.onCollectCallBackListener(holder.ivCollect, item.getMusic_id(), holder.getAdapterPosition());
            }
        });
        // Downloads the item's link to music/<music_id>.mp3 under getFilesDir(); for music id 42
        // the target is files/music/42.mp3. The item in use is the one captured when the row was
        // bound.
        holder.ivUse.setOnClickListener(v -> DownLoadVideoUtil.downLoadVideo(item.getLink(),
                new File(context.getFilesDir(), "music/" + item.getMusic_id() + ".mp3"), item.getMusic_id(), (url, path, musicId) -> {
                    // A null path means the download failed: only a toast is shown, and the finish
                    // callback is skipped.
                    if (path == null) {
                        Toasty.info(context, "下载失败").show();
                    } else if (mDownLoadFinishCallBack != null) {
                        mDownLoadFinishCallBack.onDownLoadFinish(musicId, path, url);
                    }
                }));
    }

    /**
     * Looks up the five views once, when the row is created, so that binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivCover;
        final TextView tvTitle;
        final TextView tvAuthor;
        final ImageView ivCollect;
        final ImageView ivUse;

        ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_music_cover);
            tvTitle = itemView.findViewById(R.id.tv_music_title);
            tvAuthor = itemView.findViewById(R.id.tv_music_author);
            ivCollect = itemView.findViewById(R.id.iv_collect);
            ivUse = itemView.findViewById(R.id.iv_use);
        }
    }
}
