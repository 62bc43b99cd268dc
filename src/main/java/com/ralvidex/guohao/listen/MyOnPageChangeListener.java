/*
 * Implements all three ViewPager page-change callbacks as empty methods, so a pager using it
 * reacts to no scroll, selection or scroll-state change.
 */
package com.ralvidex.guohao.listen;

import androidx.viewpager.widget.ViewPager;

public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
