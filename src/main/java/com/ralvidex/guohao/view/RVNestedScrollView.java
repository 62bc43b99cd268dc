/*
 * NestedScrollView that takes over a gesture from its children once the finger has moved
 * vertically by more than the system touch slop. Only vertical distance is measured, so sideways
 * swipes stay with the children until their vertical travel also passes the slop.
 */
package com.ralvidex.guohao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class RVNestedScrollView extends NestedScrollView {
    private int downX;
    private int downY;
    /**
     * Scaled touch slop from ViewConfiguration, set the same way in all three constructors.
     */
    private int touchSlop;

    public RVNestedScrollView(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public RVNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public RVNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are recorded on down, so later moves are measured from
                // the point where the gesture began.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();

                // Returning true claims the gesture for this view; e.g. with a 16 px slop, a move
                // 20 px from the down point is intercepted. Otherwise NestedScrollView makes the
                // decision.
                if (Math.abs(moveY - downY) > touchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
