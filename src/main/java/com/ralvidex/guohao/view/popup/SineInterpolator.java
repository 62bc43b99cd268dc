/*
 * Maps animation progress through half a sine wave, so inputs 0 and 1 give 0 and 0.5 gives the
 * peak of 1.
 */
package com.ralvidex.guohao.view.popup;

import android.view.animation.LinearInterpolator;

public class SineInterpolator extends LinearInterpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(input * Math.PI);
    }
}
