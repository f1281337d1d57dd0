/*
 * A vlayout delegate that always reports exactly one row, an empty-state placeholder. Whether the
 * row takes space depends on the isemty flag read at bind time. When the flag is set, the row is
 * full width, wraps its content, and a tap calls the refresh listener. When it is clear, the row
 * is hidden and given zero height. setIsEmty only stores the flag, so the owner must trigger a
 * rebind, for example with notifyDataSetChanged, before a change shows.
 */
package com.dallalio.live.ui.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dallalio.live.R;

public class EmptyDataAdapter extends DelegateAdapter.Adapter<EmptyDataAdapter.ViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private int type;
    /**
     * False by default, so the placeholder starts collapsed.
     */
    boolean isemty = false;
    ViewHolder holder;
    private onRefreshListener onRefreshListener;

    public EmptyDataAdapter(Context context, LayoutHelper layoutHelper, int type) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.type = type;
    }

    public void setOnRefreshListener(EmptyDataAdapter.onRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setIsEmty(boolean isemty) {
        this.isemty = isemty;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Keeps the most recently created holder in a field as well as returning it.
        holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.empty_view, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (isemty) {
            viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder.itemView.setVisibility(View.VISIBLE);
            // The listener is read when the tap happens, so it may be set or replaced after
            // binding; with none set, a tap does nothing.
            viewHolder.itemView.setOnClickListener(view -> {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            });
        } else {
            viewHolder.itemView.setVisibility(View.GONE);
            // The zero height is set together with GONE so the row takes no vertical space.
            viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout empty_ll;

        public ViewHolder(View inflate) {
            super(inflate);
            empty_ll = (LinearLayout) inflate.findViewById(R.id.empty_ll);
        }
    }

    public interface onRefreshListener {
        public void onRefresh();
    }
}
