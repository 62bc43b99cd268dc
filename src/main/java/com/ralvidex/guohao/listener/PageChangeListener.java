package com.ralvidex.guohao.listener;

import com.ralvidex.guohao.listen.MyOnPageChangeListener;

/**
 * A ViewPager page listener whose callbacks do nothing; subclasses override the ones they need.
 */
public abstract class PageChangeListener extends MyOnPageChangeListener {
}
