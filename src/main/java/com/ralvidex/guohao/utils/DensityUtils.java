package com.ralvidex.guohao.utils;

/**
 * dp to px with the app's display density.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * AppContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
