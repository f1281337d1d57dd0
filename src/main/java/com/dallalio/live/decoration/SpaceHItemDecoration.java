/*
 * Adds a vertical gap above every RecyclerView item except the first, so the space appears only
 * between neighbouring items and never above the list.
 */
package com.dallalio.live.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * recyclerview 横向间隔，适用于LinearlayoutManager布局
 */
public class SpaceHItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels, applied as a top offset.
     */
    private int space;

    public SpaceHItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NotNull Rect rect, @NotNull View view, RecyclerView parent, @NotNull RecyclerView.State state) {
        // With space 10, item 0 gets top 0 and item 1 gets top 10; a view with no adapter position
        // (-1) also gets the gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            rect.top = 0;
        } else {
            rect.top = space;
        }

    }
}
