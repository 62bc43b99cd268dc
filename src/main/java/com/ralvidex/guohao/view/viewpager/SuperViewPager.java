/*
 * ViewPager that never responds to swipes and changes pages only in code, with every change set to
 * scroll instantly.
 */
package com.ralvidex.guohao.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SuperViewPager extends ViewPager {

    private ScrollerHelper scrollHelper;

    public SuperViewPager(Context context) {
        this(context, null);
    }

    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs in the constructor so the custom scroller is in place before any page change.
        scrollHelper = new ScrollerHelper(this);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        PageScroller scroller = scrollHelper.getScroller();
        // Instant mode makes the change jump even when smoothScroll is true; it is then cleared
        // for any later scrolls.
        scroller.setInstant(true);
        super.setCurrentItem(item, smoothScroll);
        scroller.setInstant(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting, while consuming every touch, stops user paging but lets children
        // still receive events.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
