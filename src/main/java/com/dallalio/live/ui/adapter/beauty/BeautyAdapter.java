/*
 * Shows beauty options as icon-and-label cells and highlights at most one of them. The highlighted
 * index is kept in the adapter and compared with each cell's adapter position on bind.
 */
package com.dallalio.live.ui.adapter.beauty;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;
import com.dallalio.live.entity.BeautyItem;

import java.util.List;

public class BeautyAdapter extends BaseQuickAdapter<BeautyItem, BaseViewHolder> {

    public BeautyAdapter(@Nullable List<BeautyItem> itemList) {
        super(R.layout.adapter_beauty, itemList);
    }

    /**
     * -1 matches no bound position, so nothing is highlighted until setIsSelected is called.
     */
    private int isSelected = -1;

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
        // Redraws every row so the old highlight is cleared as well as the new one set.
        notifyDataSetChanged();
    }

    public int getIsSelected() {
        return isSelected;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BeautyItem item) {
        // Each cell always shows the item's selected-icon bitmap; only the background and label
        // selection state change.
        helper.setText(R.id.text_name, item.getText()).setImageBitmap(R.id.icon, item.getSelectedIcon());

        if (helper.getAdapterPosition() == isSelected) {
            helper.getView(R.id.icon_bg).setSelected(true);
            helper.getView(R.id.text_name).setSelected(true);
        } else {
            helper.getView(R.id.icon_bg).setSelected(false);
            helper.getView(R.id.text_name).setSelected(false);
        }
    }
}
