package com.dallalio.live.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * vlayout 各 DelegateAdapter 共用的 ViewHolder 基类，子类自己查找各自的控件
 */
public class MainViewHolder extends RecyclerView.ViewHolder {

    public MainViewHolder(View itemView) {
        super(itemView);
    }
}
