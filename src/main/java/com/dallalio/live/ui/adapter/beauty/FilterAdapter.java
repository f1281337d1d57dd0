/*
 * Lists the filters that FilterEnum returns for filter type 1 and highlights the chosen one. The
 * selection index is static, so every FilterAdapter instance shares it and a newly created adapter
 * opens with the previous choice highlighted.
 */
package com.dallalio.live.ui.adapter.beauty;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.faceunity.entity.Filter;
import com.faceunity.utils.FilterEnum;
import com.dallalio.live.R;

public class FilterAdapter extends BaseQuickAdapter<Filter, BaseViewHolder> {

    /**
     * Starts at 0, so the first filter is highlighted by default.
     */
    public static int isSelected = 0;

    public void setIsSelected(int isSelected) {
        FilterAdapter.isSelected = isSelected;
        notifyDataSetChanged();
    }

    public int getIsSelected() {
        return isSelected;
    }

    public FilterAdapter() {
        super(R.layout.adapter_beauty, FilterEnum.getFiltersByFilterType(1));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Filter item) {
        helper.setImageResource(R.id.icon, item.resId());
        helper.setText(R.id.text_name, item.description());
        // Both branches set the background and label explicitly, because a recycled cell would
        // otherwise keep its old selected state.
        if (helper.getAdapterPosition() == isSelected) {
            helper.getView(R.id.icon_bg).setSelected(true);
            helper.getView(R.id.text_name).setSelected(true);
        } else {
            helper.getView(R.id.icon_bg).setSelected(false);
            helper.getView(R.id.text_name).setSelected(false);
        }
    }

    public int getCurrentPosition() {
        return isSelected;
    }
}
