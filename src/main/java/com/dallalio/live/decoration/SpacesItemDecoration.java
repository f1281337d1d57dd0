/*
 * Pads only the ends of the list: the first item gets space on its left, and when the list holds
 * more than 30 items the last one gets space on its right. Every other item has zero left and
 * right offsets.
 */
package com.dallalio.live.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recyclerview 間隔
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    /**
     * Must match the adapter's item count for the last-item check to hit.
     */
    private int thumbnailsCount;//总條数

    /**
     * @param space           每個item 間隔
     * @param thumbnailsCount 总条数
     */
    public SpacesItemDecoration(int space, int thumbnailsCount) {
        this.space = space;
        this.thumbnailsCount = thumbnailsCount;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Can be -1 for a view no longer in the adapter, which falls to the zero-offset branch.
        int position = parent.getChildAdapterPosition(view);
        // 在此处做不同item的分割线处理
        if (position == 0) {
            outRect.left = space;
            outRect.right = 0;
        } else if (thumbnailsCount > 30 && position == thumbnailsCount - 1) {
            outRect.left = 0;
            outRect.right = space;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }

    }
}
