/*
 * Reacts to each drawable-state change by checking the pressed flag: a translucent black filter
 * with alpha 80 of 255 darkens the image while pressed and is cleared otherwise.
 */
package com.ralvidex.guohao.view.gh;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that darkens while pressed.
 */
public class ColorFilterImageView extends AppCompatImageView {

    public ColorFilterImageView(Context context) {
        super(context);
    }

    @Override
    protected void drawableStateChanged() {
        // Super runs first so isPressed reflects the new state.
        super.drawableStateChanged();
        if (isPressed()) {
            setColorFilter(Color.argb(80, 0, 0, 0));
        } else {
            clearColorFilter();
        }
    }
}
