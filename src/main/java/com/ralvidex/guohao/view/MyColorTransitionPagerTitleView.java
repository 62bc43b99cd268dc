package com.ralvidex.guohao.view;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A pager tab title whose colour blends between normal and selected as its page scrolls in or out.
 */
public class MyColorTransitionPagerTitleView extends SimplePagerTitleView {

    public MyColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ColorUtils.blendARGB(mNormalColor, mSelectedColor, enterPercent));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ColorUtils.blendARGB(mSelectedColor, mNormalColor, leavePercent));
    }
}
