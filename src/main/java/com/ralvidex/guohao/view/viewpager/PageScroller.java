/*
 * Scroller for a ViewPager that eases out by default and can be switched to finish each scroll at
 * once.
 */
package com.ralvidex.guohao.view.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class PageScroller extends Scroller {

    /**
     * Quintic ease-out (t-1)^5+1 gives 0 at t=0, about 0.97 at t=0.5 and 1 at t=1, so motion slows
     * sharply near the end.
     */
    private static final Interpolator SCROLL_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            float value = (input - 1f);
            return value * value * value * value * value + 1;
        }
    };

    public boolean instant;

    public PageScroller(Context context) {
        this(context, SCROLL_INTERPOLATOR);
    }

    public PageScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setInstant(boolean instant) {
        this.instant = instant;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Instant mode keeps the distance but uses duration 0, so the scroll jumps straight to its
        // end.
        if (instant) {
            super.startScroll(startX, startY, dx, dy, 0);
        } else {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
