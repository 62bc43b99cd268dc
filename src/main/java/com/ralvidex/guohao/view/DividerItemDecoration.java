/*
 * RecyclerView item decoration that paints the theme's android:attr/listDivider drawable. onDraw
 * calls drawVertical and then drawHorizontal on every draw pass, and both walk the attached
 * children in steps of spacing. The getItemOffsets override leaves outRect unchanged, so the bars
 * are painted where items already lie and do not move them.
 */
package com.ralvidex.guohao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One attribute is read in the constructor, so index 0 of the TypedArray is listDivider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;
    private int spacing;

    public DividerItemDecoration(Context context, int spacing) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        // The drawable is taken out before recycle, because a TypedArray must not be read once it
        // is recycled.
        divider = a.getDrawable(0);
        a.recycle();
        // Both loops step through children by this value, so it must be at least 1 for them to
        // advance.
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {

    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int childCount = parent.getChildCount();
        // Only every spacing-th attached child gets bars; with spacing 2, children 0, 2 and 4 are
        // used.
        for (int i = 0; i < childCount; i += spacing) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int right = (child.getRight() + params.rightMargin);
            final int bottom = child.getBottom() + params.bottomMargin;
            final int top2 = child.getTop() + params.topMargin;

            // Draws spacing + 1 bars for the child, each as wide as the drawable's intrinsic
            // height and placed at x = right * j; with right 300 and spacing 2 they start at 0,
            // 300 and 600, spanning the child's top to bottom margin.
            for (int j = 0; j <= spacing; j++) {
                final int left2 = right * j;
                final int right2 = left2 + divider.getIntrinsicHeight();
                divider.setBounds(left2, top2, right2, bottom);
                divider.draw(c);
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i += spacing) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts just below the child's bottom margin, spans the parent's padded width
            // and takes its height from the drawable.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }

}
