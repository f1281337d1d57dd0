/*
 * ViewPager that splits a list into pages of at most eight items, each an inflated GridView with
 * its own GridViewAdapter. setData rebuilds all pages and a new pager adapter on every call, and
 * each page maps a tap back to the item's index in the full list for the one registered listener.
 */
package com.dallalio.live.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.dallalio.live.R;
import com.dallalio.live.entity.response.bean.LiveGiftBean;
import com.dallalio.live.ui.adapter.GridViewAdapter;
import com.dallalio.live.ui.adapter.ViewPageGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页的礼物格子：每页一个 4 列的 GridView，最多 8 项（跟礼物面板一样），左右滑动翻页。
 * 点击回调给出的是在整个列表里的位置
 */
public class PageGridView<T extends LiveGiftBean> extends ViewPager {

    private static final int PAGE_SIZE = 8;

    private OnItemClickListener mOnItemClickListener;

    public PageGridView(Context context) {
        super(context);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按列表重建各页；type 交给 GridViewAdapter（礼物面板用 0，背包用 1）。重建后停在原来那一页
     */
    public void setData(List<T> list, int type) {
        int current = getCurrentItem();
        List<View> pageViews = new ArrayList<>();
        // Ceiling division: 17 items give (17 + 7) / 8 = 3 pages; an empty list gives none.
        int pageCount = (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        for (int i = 0; i < pageCount; i++) {
            final int start = i * PAGE_SIZE;
            // Copies the slice, so later changes to the caller's list do not reach the page.
            List<LiveGiftBean> pageList = new ArrayList<>(list.subList(start, Math.min(start + PAGE_SIZE, list.size())));
            View pageView = LayoutInflater.from(getContext()).inflate(R.layout.view_show_gifts_gv, this, false);
            GridView gridView = pageView.findViewById(R.id.gv_gift_list);
            gridView.setAdapter(new GridViewAdapter(getContext(), pageList, type));
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                if (mOnItemClickListener != null) {
                    // start is fixed per page, so a tap on item 2 of the third page reports 16 + 2
                    // = 18.
                    mOnItemClickListener.onItemClick(start + position);
                }
            });
            pageViews.add(pageView);
        }
        setAdapter(new ViewPageGridViewAdapter(pageViews));
        // The old page is restored without animation only if it still exists after the rebuild.
        if (current < pageCount) {
            setCurrentItem(current, false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
