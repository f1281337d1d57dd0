/*
 * RecyclerView adapter base that keeps its items in an ArrayList and forwards view holder creation
 * and binding to two abstract hooks. Items can only be appended through addList, and the click
 * listener is stored for subclasses to invoke.
 */
package com.dallalio.live.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表，子类实现 loadOnCreateViewHolder / loadOnBindViewHolder，
 * 在点击时回调 onItemClickListener。
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater inflater;
    /**
     * Starts empty and is never null; getItemCount and getItem read it directly.
     */
    protected List<T> list = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called, so subclasses must check it before calling it.
     */
    protected OnItemClickListener onItemClickListener;

    public RecyclerBaseAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** 追加数据，调用方自己 notify */
    public void addList(List<T> data) {
        if (data != null) {
            // A null argument is ignored. No notify call happens here, so the caller must refresh
            // the view after adding.
            list.addAll(data);
        }
    }

    public List<T> getList() {
        // Returns the live list, so changes made through it also happen without any notification.
        return list;
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return loadOnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        loadOnBindViewHolder(holder, position);
    }

    protected abstract RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
