/*
 * Lists sound option titles and highlights the row whose position equals the stored selected
 * index, with a no-sound icon shown only on the first row. setSelected stores the index and
 * rebinds every row, so the old highlight clears and the new one is marked.
 */
package com.dallalio.live.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallalio.live.R;

import java.util.List;

public class LiveSoundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selected = 0;

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public LiveSoundAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_live_sound, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Both states of iv_noSound and of the title's selected flag are set on each bind, because
        // recycled holders keep values from earlier rows.
        if (helper.getAdapterPosition() == 0){
            helper.setVisible(R.id.iv_noSound,true);
        }else {
            helper.setVisible(R.id.iv_noSound,false);
        }
        helper.setText(R.id.tv_title,item);
        if (selected == helper.getAdapterPosition()) {
            helper.getView(R.id.tv_title).setSelected(true);
        } else {
            helper.getView(R.id.tv_title).setSelected(false);
        }
    }


}
