/*
 * Holds an optional icon and a title for one entry, given directly or resolved from resource ids
 * through a Context.
 */
package com.ralvidex.guohao.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Drawable drawable, CharSequence title) {
        this.mDrawable = drawable;
        this.mTitle = title;
    }

    public void setItemTv(CharSequence tv) {
        this.mTitle = tv;
    }

    /**
     * Title-only entry: the drawable stays null, so consumers must handle a missing icon.
     */
    public ActionItem(CharSequence title) {
        this.mDrawable = null;
        this.mTitle = title;
    }


    /**
     * Both ids are resolved at once through the context's resources, so they must be valid for
     * that context.
     */
    public ActionItem(Context context, int titleRes, int drawableRes) {
        this.mTitle = context.getResources().getText(titleRes);
        this.mDrawable = context.getResources().getDrawable(drawableRes);
    }

    public ActionItem(Context context, CharSequence title, int drawableRes) {
        this.mTitle = title;
        this.mDrawable = context.getResources().getDrawable(drawableRes);
    }
}
