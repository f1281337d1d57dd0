package com.dallalio.live.ui.adapter.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dallalio.live.R;
import com.dallalio.live.ui.adapter.base.BaseDelegateAdapter;
import com.dallalio.live.ui.adapter.holder.MainViewHolder;

/**
 * 搜索结果综合页一个分区（用户、视频、直播）的标题行。viewType 是这一行的 view type，各分区的标题各用一个，
 * 和同一列表里其他 sub-adapter 的 type 不重复。
 */
public class SearchCategoryDelegateAdapter extends BaseDelegateAdapter {

    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    protected String mTitle;
    private int mViewType;

    public SearchCategoryDelegateAdapter(Activity context, LayoutHelper layoutHelper, String title, int viewType) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mTitle = title;
        mViewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.textview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_head_title)).setText(mTitle);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }
}
