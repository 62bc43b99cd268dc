package com.ralvidex.guohao.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager page listener whose callbacks do nothing; subclasses override the ones they need.
 */
public abstract class PageChangeListener implements ViewPager.OnPageChangeListener {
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
