/*
 * Sets RecyclerView item offsets from a spacing value and a layout mode held in mRow. Mode 2 lays
 * items out two to a row: the first two items get no top gap, later ones get twice the spacing
 * above, and each gets the spacing on its left. Modes 0 and 1 put half the spacing on all four
 * sides, so neighbours end up a full spacing apart. Any other mode leaves the offsets the base
 * call set.
 */
package com.dallalio.live.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    int mSpace;
    /**
     * Stays 1, the even-padding mode, when the one-argument constructor is used.
     */
    int mRow = 1;

    public SpaceItemDecoration(int space) {
        this.mSpace = space;
    }

    public SpaceItemDecoration(int space, int row) {
        this.mSpace = space;
        this.mRow = row;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base implementation zeroes the rect, so sides not set below stay 0.
        super.getItemOffsets(outRect, view, parent, state);

        // 适应recyclerview 分割线
        if (mRow == 2) {
            // 第一排
            if (parent.getChildAdapterPosition(view) < 2) {
                outRect.top = 0;
            }
            // 第二排
            else {
                // With mSpace 8, items at position 2 and up get 16 above them.
                outRect.top = mSpace * 2;//分割线的宽度
            }
            if (parent.getChildAdapterPosition(view) % 2 == 1) {
                outRect.left = mSpace;
            } else {
                outRect.left = mSpace;
            }
        } else if (mRow == 0 || mRow == 1) {
            // mSpace 10 gives 5 per side; integer division drops the remainder, so 9 gives 4.
            outRect.left = mSpace / 2;
            outRect.right = mSpace / 2;
            outRect.bottom = mSpace / 2;
            outRect.top = mSpace / 2;
        }

    }
}
