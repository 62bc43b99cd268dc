/*
 * Gives every cell the same small margin on all four sides, half the display density rounded.
 */
package com.ralvidex.guohao.view.recyclerview.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin gap around every cell of a grid.
 */
public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    private final int half;

    public GridSpacingItemDecoration2(Context context) {
        // E.g. density 3.0 gives round(1.5) = 2 px and density 2.0 gives 1 px; neighbouring cells
        // end up 2 * half apart.
        half = Math.round(context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
