/*
 * Adds a horizontal gap to the left of every RecyclerView item except the first, so the space
 * falls only between neighbours and not at the list's left edge.
 */
package com.dallalio.live.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * recyclerview 纵向间隔，适用于LinearlayoutManager布局
 */
public class SpaceVItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels, applied as a left offset.
     */
    private int space;

    public SpaceVItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NotNull Rect rect, @NotNull View view, RecyclerView parent, @NotNull RecyclerView.State state) {
        // With space 12, item 0 gets left 0 and item 1 gets left 12; a view with no adapter
        // position (-1) also gets the gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            rect.left = 0;
        } else {
            rect.left = space;
        }

    }
}
