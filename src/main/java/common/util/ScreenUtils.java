package common.util;

import android.content.Context;

/**
 * Screen size in pixels, and fitting a size into a box.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The largest size with the aspect of width x height that fits into boxWidth x boxHeight. */
    public static int[] scaleSize(int boxWidth, int boxHeight, int width, int height) {
        float scale = Math.min((float) boxWidth / width, (float) boxHeight / height);
        return new int[]{(int) (width * scale), (int) (height * scale)};
    }
}
