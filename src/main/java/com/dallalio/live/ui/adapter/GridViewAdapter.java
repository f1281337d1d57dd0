/*
 * Fills one page of the gift panel grid from a list the caller owns, and reuses recycled cells
 * through a ViewHolder kept in the view's tag. Each cell shows the picture, the name and a bottom
 * line whose meaning depends on type. Locked gifts are dimmed.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.bean.LiveGiftBean;
import com.dallalio.live.utils.GlideUtil;

import java.util.List;

/**
 * 礼物面板一页的网格（最多 8 个）。type 0 是礼物，格子下方显示价格；其他值是背包，显示剩余数量。
 * 锁定的礼物（enable_lock "1"）半透明显示。选中高亮由 GiftDialogFragment 直接设在 rel_gift_item 上。
 */
public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<LiveGiftBean> mList;
    /**
     * 0 means gifts priced in the stored recharge unit. Any other value means backpack items,
     * which show a count.
     */
    private int mType;

    public GridViewAdapter(Context context, List<LiveGiftBean> list, int type) {
        this.mContext = context;
        this.mList = list;
        this.mType = type;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public LiveGiftBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its views are looked up once. Recycled cells reuse the holder
        // stored in the tag, so scrolling does not repeat the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_view, parent, false);
            holder = new ViewHolder();
            holder.ivGift = convertView.findViewById(R.id.iv_show_gift_img);
            holder.tvName = convertView.findViewById(R.id.tv_gift_name);
            holder.tvPrice = convertView.findViewById(R.id.tv_gift_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LiveGiftBean item = getItem(position);
        GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, item.getPicture_url(), holder.ivGift);
        holder.tvName.setText(item.getName());
        if (mType == 0) {
            // The price is followed by the unit text saved under app_recharge_unit. For example,
            // price 10 and unit "coins" give "10coins" with no space.
            holder.tvPrice.setText(item.getPrice() + SPUtils.getInstance().getString("app_recharge_unit"));
        } else {
            holder.tvPrice.setText("x" + item.getNum());
        }
        // The alpha is set on every bind, not only for locked gifts, because a recycled cell may
        // still carry 0.4 from an earlier locked gift.
        holder.ivGift.setAlpha(TextUtils.equals(item.getEnable_lock(), "1") ? 0.4f : 1f);
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivGift;
        TextView tvName;
        TextView tvPrice;
    }
}
