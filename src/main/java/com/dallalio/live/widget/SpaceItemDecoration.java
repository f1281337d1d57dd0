/*
 * Item decoration that spreads each column gap over the two neighbouring items and puts a top gap
 * on every item after the first row, treating non-grid layout managers as one column.
 */
package com.dallalio.live.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间留出 space 的间距：同一行相邻两项之间、上下两行之间都是 space，列表外沿不留
 * （网格按列数把横向间距均分到各项左右，普通列表看作一列）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            // 正在移除的项没有位置，不留间距
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Column comes from the adapter position alone, e.g. position 7 in a 3-column grid is
        // column 1.
        int column = position % spanCount;
        // 例：3 列、间距 9：三列的左右分别是 0/6、3/3、6/0，相邻两项之间正好 9
        outRect.left = column * mSpace / spanCount;
        outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        // Position 3 in a 3-column grid starts the second row and gets the full gap above it.
        outRect.top = position >= spanCount ? mSpace : 0;
    }
}
