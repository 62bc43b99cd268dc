/*
 * Every visibility method funnels into setVisible(boolean, View...). "Not visible" means GONE, so
 * hidden views take no layout space. select and unselect only set the selected state.
 */
package com.ralvidex.guohao.utils;

import android.view.View;

/**
 * Visibility and selection shortcuts for views; null views are skipped.
 */
public class ViewUtils {

    public static void setVisible(boolean visible, View... views) {
        for (View view : views) {
            // GONE rather than INVISIBLE: the view leaves the layout as well as the screen.
            if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVisible(View view) {
        setVisible(true, view);
    }

    public static void visible(View... views) {
        setVisible(true, views);
    }

    public static void show(View view) {
        setVisible(true, view);
    }

    public static void showViews(View... views) {
        setVisible(true, views);
    }

    public static void gone(View... views) {
        setVisible(false, views);
    }

    public static void setGone(View view) {
        setVisible(false, view);
    }

    public static void hide(View view) {
        setVisible(false, view);
    }

    public static void hideViews(View... views) {
        setVisible(false, views);
    }

    /**
     * Selection drives the view's selected-state drawables and colours.
     */
    public static void select(View view) {
        if (view != null) view.setSelected(true);
    }

    public static void unselect(View view) {
        if (view != null) view.setSelected(false);
    }
}
