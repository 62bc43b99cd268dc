/*
 * Adds the same space on all four sides of every RecyclerView item, so adjacent items sit twice
 * that apart: space 10 gives 10 at each outer edge and 20 between two rows.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;
    }
}
