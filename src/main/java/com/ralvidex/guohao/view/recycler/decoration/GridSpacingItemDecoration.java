/*
 * Adds the spacing under every row of a list or grid and, when includeEdge is set, above the first
 * row too.
 */
package com.ralvidex.guohao.view.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given pixels below each row; with includeEdge also above the first row.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // For a grid, the first row is found through the span lookup: with 3 spans of size 1,
        // positions 0 to 2 are group 0 and get the top gap. A view with no adapter position (-1)
        // never counts as first; other layout managers treat only position 0 as the first row.
        boolean firstRow = lm instanceof GridLayoutManager
                ? position >= 0 && ((GridLayoutManager) lm).getSpanSizeLookup()
                        .getSpanGroupIndex(position, ((GridLayoutManager) lm).getSpanCount()) == 0
                : position == 0;
        if (includeEdge && firstRow) {
            outRect.top = spacing;
        }
    }
}
