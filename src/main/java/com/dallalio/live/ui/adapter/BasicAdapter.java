/*
 * Base for ListView and GridView adapters that keeps its own list. setList replaces the contents
 * and notifies, count and item read from that list, and each position serves as its id. Subclasses
 * supply getView and can size cells with frameParams.
 */
package com.dallalio.live.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.dallalio.live.utils.DimensUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView / ListView 适配器基类：持有 Context 和数据，子类实现 getView。
 * frameParams 是三列网格里一个正方形格子的大小（屏幕宽度的三分之一）。
 */
public abstract class BasicAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<Object> mList = new ArrayList<>();
    protected FrameLayout.LayoutParams frameParams;

    public BasicAdapter(Context context) {
        this.mContext = context;
        // On a 1080-pixel-wide screen each cell is 360 by 360. Integer division drops any
        // remainder.
        int size = DimensUtil.getInsatance().getwidthPixels(context) / 3;
        frameParams = new FrameLayout.LayoutParams(size, size);
    }

    /** 换成这些数据并刷新 */
    public void setList(List<?> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
