/*
 * Spaces grid cells and paints the gaps between them. getItemOffsets splits each row's inner gaps
 * between neighbouring cells and adds a top gap to every row after the first. onDraw then fills,
 * for each child, the area between its decorated bounds and its own bounds.
 */
package com.star.baselibrary.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：列与列、行与行之间留出 spacing 像素，并用 color 填充这些间隙。
 * 最外圈不留边。
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final Paint mPaint;

    public GridSpacingItemDecoration(int spacing, int color) {
        mSpacing = spacing;
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed can report NO_POSITION; it keeps zero offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Any other layout manager is treated as one column: left and right come out 0 and each
        // item after the first gets a top gap.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Each item is taken to fill one span, so position % spanCount is its column.
        int column = position % spanCount;
        // 每列分到的左右间距之和相同，各列宽度一致
        outRect.left = column * mSpacing / spanCount;
        // E.g. spacing 10 over 3 columns gives left/right of 0/7, 3/4 and 6/0, so each inner gap
        // is 7+3 = 4+6 = 10 and the outer edges stay 0.
        outRect.right = mSpacing - (column + 1) * mSpacing / spanCount;
        // The first row gets no top gap, in keeping with the rule of no outer margin.
        if (position >= spanCount) {
            outRect.top = mSpacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // onDraw paints before the children, so the strips sit beneath the items. Top and bottom
        // strips span the full decorated width and the side strips only the child's height, so no
        // area is painted twice.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = layoutManager.getDecoratedLeft(child);
            int top = layoutManager.getDecoratedTop(child);
            int right = layoutManager.getDecoratedRight(child);
            int bottom = layoutManager.getDecoratedBottom(child);
            // 只画子项四周的间隙
            c.drawRect(left, top, right, child.getTop(), mPaint);
            c.drawRect(left, child.getBottom(), right, bottom, mPaint);
            c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), mPaint);
        }
    }
}
