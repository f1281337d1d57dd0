package com.dallalio.live.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 自带布局的 ViewHolder：构造时按 itemId 加载行布局，绑定数据时调用 refreshData
 *
 * @param <T> 行数据类型
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {

    /**
     * @param itemId        行布局
     * @param parent        RecyclerView
     * @param maxChildCount 调用方给的复用上限，本类不使用
     */
    public BaseHolder(int itemId, ViewGroup parent, int maxChildCount) {
        super(LayoutInflater.from(parent.getContext()).inflate(itemId, parent, false));
    }

    /**
     * 绑定一行数据；子类先绑定自己的控件再调用 super
     */
    public void refreshData(T data, int position) {
    }
}
