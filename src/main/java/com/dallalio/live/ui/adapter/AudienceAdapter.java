/*
 * Binds the round avatars of online viewers at the top of the live room, using
 * RecyclerBaseAdapter's list and inflater. Clicks are wired once per holder when it is created.
 * They report the holder's current adapter position to onItemClickListener, so they stay correct
 * after rows move.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallalio.live.R;
import com.dallalio.live.base.RecyclerBaseAdapter;
import com.dallalio.live.entity.response.bean.OnlineAudienceBean;
import com.dallalio.live.utils.GlideUtil;

/**
 * 直播间顶部的在线观众头像（横向列表），点击头像回调 onItemClickListener
 */
public class AudienceAdapter extends RecyclerBaseAdapter<OnlineAudienceBean> {

    private Context mContext;

    public AudienceAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /** 清空观众，调用方自己 notify */
    public void clear() {
        // Until the caller notifies, the RecyclerView still holds the old count and may try to
        // bind positions past the emptied list.
        list.clear();
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_audience, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at click time. NO_POSITION means the row is being removed or is
            // not laid out yet, and such clicks are dropped.
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClickListener(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GlideUtil.getInstance().loadRound(mContext, list.get(position).getAvatar(), viewHolder.ivAvatar);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_audience_avatar);
        }
    }
}
