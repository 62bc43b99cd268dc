/*
 * Gives every item the same spacing on all four sides. Two neighbouring items therefore end up
 * twice the spacing apart, while the outer edges get it once; for example, 8 leaves 16 between
 * items and 8 at the edges.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Implement GridView to use
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public GridItemDecoration(int space) {
        this.spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;
    }
}
