/*
 * Lists map POI search results by title, shows at most six of them, and marks one as selected.
 * Clicks are forwarded with the row's current position to a listener registered from outside. The
 * selected index is pushed back through setSelectIndex, which redraws all rows so the selected
 * state moves to the new row.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.dallalio.live.R;

import java.util.List;

public class PoiSearchAdapter extends RecyclerView.Adapter<PoiSearchAdapter.ViewHolder> {
    private List<PoiItem> firstItems;

    private Context mContext;
    /**
     * -1 means no row is selected, since no adapter position equals it.
     */
    private int selectIndex = -1;
    public PoiSearchAdapter(Context mContext, List<PoiItem> firstItems){
        this.mContext = mContext;
        this.firstItems = firstItems;
    }


    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_poisearch,null);
        ViewHolder viewHolder = new ViewHolder(view);
        // The position is read when the click happens, not when the holder is created, so it
        // matches the row's current place. A click with no listener set is ignored.
        view.setOnClickListener(v -> {
            if (childViewClick!=null){
                childViewClick.itemOnclick(viewHolder.getAdapterPosition(),v);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_address.setText(firstItems.get(position).getTitle());
        // Only the row at selectIndex gets the selected state, and every other row is cleared, so
        // recycled views do not keep an old selection.
        if (selectIndex==position) {
            holder.tv_address.setSelected(true);
        } else {
            holder.tv_address.setSelected(false);
        }
        // -2 and -1 are the RecyclerView.LayoutParams values for WRAP_CONTENT width and
        // MATCH_PARENT height.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-2,-1));

    }



    @Override
    public int getItemCount() {
                // Null and empty both give 0. Otherwise the count is capped at six, so 10 results
                // show 6 rows and 4 results show 4.
                if (firstItems==null){
                    return 0;
                }else if (firstItems.size()==0){
                    return 0;
                }else if (firstItems.size()<=6){
                    return firstItems.size();
                }else{
                    return 6;
                }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_address;

        public ViewHolder(View view) {
            super(view);
            tv_address = view.findViewById(R.id.tv_address);
        }
    }
    public interface OnChildViewClick {
        void itemOnclick(int position, View v);
    }

    private OnChildViewClick childViewClick;

    public void setOnChildViewClick(OnChildViewClick onChildViewClick){
        childViewClick = onChildViewClick;
    }

}
