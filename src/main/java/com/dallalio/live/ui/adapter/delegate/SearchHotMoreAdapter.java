package com.dallalio.live.ui.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dallalio.live.R;
import com.dallalio.live.ui.activity.SearchResultActivity;
import com.dallalio.live.ui.adapter.holder.MainViewHolder;

import java.util.Arrays;

/**
 * 分区底部的 “查看全部X” 一行：点它把 X 那一页的位置交给 OnTabClickListener（flag "searchresult"：
 * 搜索结果页的各页，见 SearchResultActivity.TABS）。viewType 是这一行的 view type。
 */
public class SearchHotMoreAdapter extends SearchCategoryDelegateAdapter {

    private static final String MORE = "查看全部";

    private OnTabClickListener mOnTabClickListener;

    public SearchHotMoreAdapter(Activity context, LayoutHelper layoutHelper, String title, String flag, int viewType) {
        super(context, layoutHelper, title, viewType);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.tv_head_title).setOnClickListener(v -> {
            if (mOnTabClickListener != null) {
                mOnTabClickListener.onTabClick(Arrays.asList(SearchResultActivity.TABS).indexOf(mTitle.replace(MORE, "")));
            }
        });
    }

    public interface OnTabClickListener {
        /** position：要切到的页 */
        void onTabClick(int position);
    }
}
