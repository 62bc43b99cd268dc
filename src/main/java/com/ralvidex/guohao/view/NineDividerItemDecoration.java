/*
 * Draws grid divider lines under the items of a RecyclerView, taking the divider drawable from the
 * theme's listDivider attribute. onDraw runs the vertical pass and then the horizontal pass. Each
 * pass walks the attached children one row at a time by stepping the index by spanCount. No item
 * offsets are reserved, so dividers are painted into whatever space the layout already leaves.
 */
package com.ralvidex.guohao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class NineDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;
    private int spanCount;

    public NineDividerItemDecoration(Context context, int spanCount){
        // The TypedArray is recycled as soon as the drawable has been read from it, and is not
        // touched again.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        // spanCount is the loop step in both passes, so it must be greater than zero.
        this.spanCount = spanCount;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        drawVertical(c, parent);
        drawHorizontal(c,parent);
    }

    public void drawHorizontal(Canvas c, RecyclerView parent){

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Only the first child of each row is visited. With spanCount 3 and 7 children, i takes 0,
        // 3 and 6, giving three full-width lines, each starting at that child's bottom plus its
        // bottom margin and as tall as the divider's intrinsic height.
        for (int i = 0; i < childCount; i = i + spanCount) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left,top,right,bottom);
            divider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        parent.getPaddingTop();


        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i = i + spanCount) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = child.getBottom() + params.bottomMargin;
            final int bottom = child.getTop() + params.topMargin;
            for(int j = 0 ; j <= spanCount;j++){
                int leftVer = left * j;
                final int topVer = leftVer + divider.getIntrinsicHeight();
                divider.setBounds(leftVer,bottom,topVer,right);
                divider.draw(c);
            }

        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
    }
}
