/*
 * Shows song sheet categories as an icon and a title through BaseQuickAdapter. The constructor
 * takes no data, so the list must be supplied later.
 */
package com.dallalio.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.response.CategoryListBean;
import com.dallalio.live.utils.GlideUtil;

public class SongSheetListAdapter extends BaseQuickAdapter<CategoryListBean.ItemBean, BaseViewHolder> {

    public SongSheetListAdapter() {
        super(R.layout.adapter_list_songsheet);
    }


    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.ItemBean bean) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        // The icon is loaded through GlideUtil with a custom corner value into the row's iv_icon
        // view.
        GlideUtil.getInstance().loadSquareCustomCorner(mContext, bean.getIcon(), imageView, 1.0F);
        helper.setText(R.id.tv_name, bean.getTitle());
    }
}
