/*
 * Installs a PageScroller into a ViewPager and moves between pages, animating only moves to a
 * neighbouring page.
 */
package com.ralvidex.guohao.view.viewpager;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ScrollerHelper {
    ViewPager viewPager;
    PageScroller scroller;

    public ScrollerHelper(ViewPager viewPager) {
        this.viewPager = viewPager;
        injectScroller();
    }

    private void injectScroller() {
        PageScroller pageScroller = new PageScroller(viewPager.getContext());
        scroller = pageScroller;
        try {
            // Swaps ViewPager's private mScroller by reflection; if that fails, the stack trace is
            // printed and the pager keeps its own scroller, so setInstant on this one has no
            // effect.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(viewPager, pageScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public PageScroller getScroller() {
        return scroller;
    }

    public void setCurrentItem(int item) {
        setCurrentItemSkipping(item, true);
    }

    public void setCurrentItemSkipping(int item, boolean smoothScroll) {

        // From page 0 to 3 the gap is 3, so the scroll runs instantly; a move to page 1 animates.
        // The flag is reset right after the call.
        if (Math.abs(viewPager.getCurrentItem() - item) > 1) {
            scroller.setInstant(true);
            viewPager.setCurrentItem(item, smoothScroll);
            scroller.setInstant(false);
        } else {
            scroller.setInstant(false);
            viewPager.setCurrentItem(item, smoothScroll);
        }
    }
}
