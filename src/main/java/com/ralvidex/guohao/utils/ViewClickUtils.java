/*
 * Gives every non-null view the same listener and skips null entries.
 */
package com.ralvidex.guohao.utils;

import android.view.View;

public class ViewClickUtils {

    public static void bindClick(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) view.setOnClickListener(listener);
        }
    }
}
