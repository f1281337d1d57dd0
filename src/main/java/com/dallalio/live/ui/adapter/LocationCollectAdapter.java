/*
 * Shows collected VideoLocation entries in rows inflated from layout_location_item, taking its
 * data through the list held by BaseQuickAdapter.
 */
package com.dallalio.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.VideoLocation;
import com.dallalio.live.utils.GlideUtil;

public class LocationCollectAdapter extends BaseQuickAdapter<VideoLocation, BaseViewHolder> {

    public LocationCollectAdapter() {
        super(R.layout.layout_location_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoLocation item) {
        // Loads the cover through the project's corner-rounding loader, then chains the text
        // setters for the name, street, city and the comment score, which goes into text_joinNum.
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(holder.itemView.getContext(), item.getCover(), (ImageView) holder.getView(R.id.iv_cover));
        holder.setText(R.id.text_Name, item.getName())
                .setText(R.id.street_tv, item.getStreet_address())
                .setText(R.id.tv_city, item.getCity_name())
                .setText(R.id.text_joinNum, item.getComment_score());
    }
}
