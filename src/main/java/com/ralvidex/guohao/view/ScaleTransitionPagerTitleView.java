/*
 * Pager title view that adds scaling to the color transition from MyColorTransitionPagerTitleView.
 * It grows to full size as it is selected and shrinks toward minScale as it leaves, interpolating
 * linearly on the percent the indicator passes in.
 */
package com.ralvidex.guohao.view;

import android.content.Context;

public class ScaleTransitionPagerTitleView extends MyColorTransitionPagerTitleView {
    private float minScale = 0.9f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * 进入时选中tab放大
     */
    @Override
    public void onEnter(final int index, final int totalCount, final float enterPercent, final boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // An enterPercent of 0 gives minScale and 1 gives 1.0; at 0.5 with minScale 0.9 the scale
        // is 0.95.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);

    }

    /**
     * 离开时选中tab缩小
     */
    @Override
    public void onLeave(final int index, final int totalCount, final float leavePercent, final boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: a leavePercent of 0 gives 1.0 and 1 gives minScale.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * The new value takes effect on the next onEnter or onLeave call.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
